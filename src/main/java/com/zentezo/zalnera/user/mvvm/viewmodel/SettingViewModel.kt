/*
 * Sends a request to switch gift naming display on or off through a lazily created repository,
 * then publishes whether the server answered with code 0 as a read-only Boolean LiveData. Any
 * prompt in the response body is copied into a PPPrompt and shown, while failures are only logged.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.mvvm.component.ISettingComponent
import com.zentezo.zalnera.user.profile.mvvm.repository.SettingRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.lzlogan.Logz

class SettingViewModel : BaseV2ViewModel(), ISettingComponent.ISettingViewModel {

    companion object {
        private const val TAG: String = "SettingViewModel"
    }

    /**
     * 礼物冠名设置请求结果 LiveData
     */
    private val mutableShowGiftNamedRequestResultLiveData = MutableLiveData<Boolean>()

    val showGiftNamedRequestResultLiveData: LiveData<Boolean> = mutableShowGiftNamedRequestResultLiveData

    /**
     * The repository is created the first time settingRepository is read, not when the view model
     * is constructed.
     */
    private val settingRepositoryDelegate = lazy {
        SettingRepository()
    }

    private val settingRepository: SettingRepository by settingRepositoryDelegate

    override fun requestSetShowGiftNaming(show: Boolean) {
        idlFetch(
            {
                settingRepository.requestSetShowGiftNaming(show)!!
            },
            {
                val bean = it.data
                // True only for code 0, and it is posted even when data is null, so observers get
                // a result for every success callback; setValue requires the main thread.
                mutableShowGiftNamedRequestResultLiveData.value = it.code == 0
                if (bean != null) {
                    bean.prompt?.let { prompt ->
                        PromptUtil.getInstance().showPrompt(PPPrompt().apply {
                            type = prompt.type
                            msg = prompt.msg
                            action = prompt.action
                            title = prompt.title
                        })
                    }
                }
            },
            {
                // A failure leaves the LiveData unchanged, so observers receive nothing for it.
                Logz.tag(TAG).e("error code == ${it.errCode}, error msg == ${it.errMessage}")
            }
        )
    }

}
