/*
 * Sends a user profile edit through the repository and reports the outcome to observers through
 * two LiveData streams, one for responses and one for failures. Each request runs in
 * viewModelScope, calls the repository on the IO dispatcher, then switches to the main dispatcher
 * to log, show any prompt and publish a Result. Only one request is in flight at a time, because
 * starting another cancels the previous job.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.ChangeUserInfoRepository
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeUserInfoViewModel : ViewModel() {
    private val repository = ChangeUserInfoRepository()
    /**
     * Both MutableLiveData objects are created on first access, through either the private or the
     * public property.
     */
    private val changeUserInfoLiveDataLazy = lazy { MutableLiveData<Result>() }
    private val changeUserInfoErrorLiveDataLazy = lazy { MutableLiveData<Failure>() }
    /**
     * Holds the most recent request so that the next call can cancel it.
     */
    private var changeInfoJob: Job? = null

    private val mutableChangeUserInfoLiveData: MutableLiveData<Result>
        get() = changeUserInfoLiveDataLazy.value

    val changeUserInfoLiveData: LiveData<Result>
        get() = mutableChangeUserInfoLiveData

    private val mutableChangeUserInfoErrorLiveData: MutableLiveData<Failure>
        get() = changeUserInfoErrorLiveDataLazy.value

    val changeUserInfoErrorLiveData: LiveData<Failure>
        get() = mutableChangeUserInfoErrorLiveData
    /**
     * 请求编辑用户的信息
     */
    fun requestChangeUserInfo(params: ChangeUserInfoParams) {
        // Cancelling first keeps an older response from overwriting the result of a newer request.
        changeInfoJob?.cancel()
        changeInfoJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val resp = repository.requestChangeUserInfo(
                        params.gender,
                        params.name,
                        params.portrait,
                        params.birthday,
                        params.country,
                        params.province,
                        params.city,
                        params.signature,
                        params.userTags as MutableList<ZalneRaBusiness.structPPUserTag>?,
                        params.genderConfig,
                        params.showRegisterSwitch
                    )
                    // LiveData.value must be set on the main thread, and the prompt is UI work, so
                    // both run here.
                    withContext(Dispatchers.Main) {
                        Logz.tag("ChangeUserInfoViewModel").d("code: ${resp.rcode}")
                        if (resp.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(resp.prompt)
                        }
                        // The caller's editUser comes back unchanged with the response.
                        mutableChangeUserInfoLiveData.value = Result(resp, params.editUser)
                    }
                }
            } catch (e: Throwable) {
                // Rethrowing lets a cancelled request end quietly instead of posting a Failure.
                if (e is CancellationException) throw e
                Logz.tag("ChangeUserInfoViewModel").e(e.message)
                // The catch runs on the scope's main dispatcher, so setting value directly is
                // allowed here. Any throwable other than cancellation, including one from the
                // repository call, is reported as a Failure.
                mutableChangeUserInfoErrorLiveData.value = Failure(params.editUser)
            }
        }
    }

    /**
     * Success payload: the raw response, whatever its rcode, plus the editUser from the request.
     */
    data class Result(
        val resp: ZalneRaBusiness.ResponsePPChangeUserInfo,
        val editUser: User?
    )

    /**
     * Error payload, which carries only the editUser so that observers can match the failure to
     * its request.
     */
    data class Failure(
        val editUser: User?
    )

    companion object
}
