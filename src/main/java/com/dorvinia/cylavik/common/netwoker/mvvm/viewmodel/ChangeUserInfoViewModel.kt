/*
 * Sends a user-info change through the repository and publishes the outcome to two lazily created
 * LiveData holders: the response on success, or true on the error holder when anything is thrown.
 * The repository call runs on the IO dispatcher, and the result handling then switches to Main.
 * Observers get read-only views through the public getters.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.ChangeUserInfoRepository
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeUserInfoViewModel : ViewModel() {

    companion object

    private val repository = ChangeUserInfoRepository()

    fun requestChangeUserInfo(params: ChangeUserInfoParams) {
        viewModelScope.launch {
            try {
                // Keeps the repository call, including any network wait, off the main thread.
                withContext(Dispatchers.IO) {
                    val response = repository.requestChangeUserInfo(
                        params.gender, params.name, params.portrait,
                        params.birthday, params.country, params.province,
                        params.city, params.signature, params.userTags?.toMutableList(),
                        params.genderConfig, params.showRegisterSwitch
                    )
                    // Setting LiveData.value is only allowed on the main thread, so the logging,
                    // the prompt and the publish all switch back to Main.
                    withContext(Dispatchers.Main) {
                        Logz.tag("ChangeUserInfoViewModel").d("code: ${response.rcode}")
                        // The prompt is shown only when the response carries one, and the response
                        // is published either way.
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.prompt)
                        }
                        getMutableLiveData().value = response
                    }
                }
            } catch (e: Throwable) {
                Logz.tag("ChangeUserInfoViewModel").e(e.message)
                // The catch runs in viewModelScope, which dispatches on the main thread, so
                // setting value directly is allowed here. Observers learn only that the request
                // failed, not why.
                getMutableErrorLiveData().value = true
            }
        }
    }

    /**
     * The LiveData is created on first access, whether that comes from a getter or from a result
     * being published.
     */
    private val changeUserInfoLiveData = lazy { MutableLiveData<ZalneRaBusiness.ResponsePPChangeUserInfo>() }

    private val changeUserInfoErrorLiveData = lazy { MutableLiveData<Boolean>() }

    fun getChangeUserInfoLiveData(): LiveData<ZalneRaBusiness.ResponsePPChangeUserInfo> {
        return getMutableLiveData()
    }

    fun getChangeUserInfoErrorLiveData(): LiveData<Boolean> {
        return getMutableErrorLiveData()
    }

    private fun getMutableLiveData(): MutableLiveData<ZalneRaBusiness.ResponsePPChangeUserInfo> {
        return changeUserInfoLiveData.value
    }

    private fun getMutableErrorLiveData(): MutableLiveData<Boolean> {
        return changeUserInfoErrorLiveData.value
    }
}
