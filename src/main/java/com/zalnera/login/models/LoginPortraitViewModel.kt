/*
 * Holds male and female login background portrait lists as LiveData and fills them from one
 * repository request. requestPortrait passes the response to handleResponse, which writes each
 * list only when the response is valid and has entries for it. Observers read the lists through
 * the two getters.
 */
package com.zalnera.login.models

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

@StabilityInferred(parameters = 0)
class LoginPortraitViewModel : BaseV2ViewModel(), LoginPortraitComponent.IViewModel {

    private val maleLoginBgPortraits = MutableLiveData<List<ZalneRaBusiness.structPPLoginBgPortrait>>()
    private val femaleLoginBgPortraits = MutableLiveData<List<ZalneRaBusiness.structPPLoginBgPortrait>>()

    /**
     * Built on first access, which happens only in requestPortrait.
     */
    private val repository: LoginPortraitRepository? by lazy {
        LoginPortraitRepository()
    }

    fun getLoginBgFeMalePortraits(): MutableLiveData<List<ZalneRaBusiness.structPPLoginBgPortrait>> {
        return femaleLoginBgPortraits
    }

    fun getLoginBgMalePortraits(): MutableLiveData<List<ZalneRaBusiness.structPPLoginBgPortrait>> {
        return maleLoginBgPortraits
    }

    override fun requestPortrait() {
        repository?.requestPortrait(object : NetResultCallback<ZalneRaBusiness.ResponsePPLoginBgPortraits>() {
                override fun onResult(data: ZalneRaBusiness.ResponsePPLoginBgPortraits) {
                    handleResponse(data)
                }

            })
    }
    private fun handleResponse(data: ZalneRaBusiness.ResponsePPLoginBgPortraits) {
        // A missing rcode counts as a failure like a nonzero one, so both lists keep their
        // previous values.
        if (!data.hasRcode() || data.rcode != 0) {
            return
        }
        // Empty lists are not written, so observers keep the last non-empty list.
        if (data.loginBgMalePortraitsCount > 0) {
            getLoginBgMalePortraits().value = data.loginBgMalePortraitsList
        }
        if (data.loginBgFemalePortraitsCount > 0) {
            getLoginBgFeMalePortraits().value = data.loginBgFemalePortraitsList
        }
    }
}
