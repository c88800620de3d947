/*
 * Sends a request to turn gift naming display on or off, publishes through LiveData whether the
 * response code was zero, and shows any prompt the response carries. The repository is built
 * lazily on first use, and failures are only logged.
 */
package com.zentezo.zalnera.user.setting.main.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.profile.mvvm.repository.SettingRepository
import com.zentezo.zalnera.user.setting.main.mvvm.contract.ISettingComponent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.bean.PPPrompt
import com.dorvinia.cylavik.lzlogan.Logz

class SettingViewModel : BaseV2ViewModel(), ISettingComponent.ISettingViewModel {
    companion object

    private val settingRepositoryLazy = lazy { SettingRepository() }
    private val settingRepository by settingRepositoryLazy
    private val showGiftNamedResult = MutableLiveData<Boolean>()

    /**
     * Observers get true only when the result code is 0; any other code gives false.
     */
    fun getShowGiftNamedRequestResultLiveData(): LiveData<Boolean> {
        return showGiftNamedResult
    }

    override fun requestSetShowGiftNaming(show: Boolean) {
        idlFetch({
            settingRepository.requestSetShowGiftNaming(show)!!
        }, { result ->
            showGiftNamedResult.value = result.code == 0
            // A prompt is shown only when both data and prompt are non-null; its four fields are
            // copied into a new PPPrompt.
            result.data?.prompt?.let {
                PromptUtil.getInstance().showPrompt(PPPrompt().apply {
                    type = it.type
                    msg = it.msg
                    action = it.action
                    title = it.title
                })
            }
        }, {
            // The LiveData is left unchanged on this path, so observers receive no value for a
            // failed request.
            Logz.tag("SettingViewModel").e("error code == ${it.errCode}, error msg == ${it.errMessage}")
        })
    }
}
