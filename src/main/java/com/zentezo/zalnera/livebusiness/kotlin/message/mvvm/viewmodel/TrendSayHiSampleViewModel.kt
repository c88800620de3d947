/*
 * Exposes suggested greeting samples to the UI as LiveData. A request goes to the repository,
 * which answers on the main thread. The callback shows any server prompt. Only when the result
 * code is 0 and the list is non-empty does it copy the strings and post them to sampleTexts.
 * Failures and empty lists leave the previous value unchanged.
 */
package com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.component.TrendSayHiComponent
import com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.respository.TrendSayHiSampleRepository
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class TrendSayHiSampleViewModel : BaseViewModel<TrendSayHiSampleRepository>(), TrendSayHiComponent.IViewModel {
    private val sampleTexts = MutableLiveData<List<String>>()

    override fun createRepository(): TrendSayHiSampleRepository {
        return TrendSayHiSampleRepository()
    }

    override fun requestTrendSayHiSample(targetUid: Long) {
        // The repository is nullable, so if there is none the request is silently skipped.
        val repository = repository
        repository?.fetchTrendSayHiSample(targetUid, object :
            NetResultCallback<ZalneRaBusiness.ResponsePPTrendSayHiSample>() {
            override fun handleError(e: Throwable) {
                super.handleError(e)
            }

            override fun onResult(data: ZalneRaBusiness.ResponsePPTrendSayHiSample) {
                // The prompt is shown whatever the result code, so a failure code can still
                // display a message.
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(data.prompt)
                }
                if (data.rcode == 0 && data.listCount > 0) {
                    val list = ArrayList<String>()
                    repeat(data.listCount) { index ->
                        val sample = data.getList(index)
                        list.add(sample)

                    }
                    // With postValue, the update reaches observers later on the main thread, and
                    // several quick posts may collapse into the last one.
                    sampleTexts.postValue(list)
                }
            }
        })

    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getSampleTexts(): MutableLiveData<List<String>> {
        return sampleTexts
    }
}
