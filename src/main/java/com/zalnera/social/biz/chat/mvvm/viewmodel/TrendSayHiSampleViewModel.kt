/*
 * Fetches sample greeting lines for a target user and publishes them as LiveData.
 * fetchTrendSayHiSample passes the uid to the repository together with an observer. The observer's
 * handleResponse shows any prompt first. Then, when rcode is 0 and the list is non-empty, it
 * copies the entries into a new list and posts that list to onSamplesList. A failed or empty
 * response posts nothing.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.zalnera.social.biz.chat.mvvm.component.TrendSayHiComponent
import com.zalnera.social.biz.chat.mvvm.respository.TrendSayHiSampleRepository
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 动态打招呼示例 vm
 *
 */
class TrendSayHiSampleViewModel : BaseViewModel<TrendSayHiSampleRepository>(), TrendSayHiComponent.IViewModel {
    /**
     * Set through postValue, so the response callback may update it from a background thread.
     */
    val onSamplesList: MutableLiveData<List<String>> = MutableLiveData()
    override fun fetchTrendSayHiSample(targetUid: Long) {
        // If respository is null, the safe call skips the request, and no callback or post ever
        // happens.
        respository?.apply {
            requestTrendSayHiSample(targetUid, object : com.zalnera.base.net.observer.BaseObserver<ZalneRaBusiness.ResponsePPTrendSayHiSample>() {

                override fun handleResponse(result: ZalneRaBusiness.ResponsePPTrendSayHiSample) {
                    if (result.hasPrompt()) {
                        PromptUtil.getInstance().alert(result.prompt)
                    }
                    // Example: rcode 0 with listCount 3 posts a three-element list. rcode 0 with
                    // listCount 0 posts nothing, so observers keep the previous value.
                    if (result.rcode == 0 && result.listCount > 0) {
                        var list = arrayListOf<String>()
                        for (i in 0 until result.listCount) {
                            list.add(result.getList(i))
                        }
                        onSamplesList.postValue(list)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
        }
    }

    override fun getRespository(): TrendSayHiSampleRepository {
        return TrendSayHiSampleRepository()
    }

}
