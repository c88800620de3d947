/*
 * Passes H5 page requests to a repository and publishes the results through two read-only LiveData
 * streams. requestH5Params emits a session token and saves it through LoginUserInfoUtil.
 * requestH5VerifySign emits whether verification returned rcode 0. Both calls go through the base
 * class fetch with success and error callbacks.
 */
package com.dorvinia.cylavik.network.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.network.mvvm.repository.H5JSFunctionRepository

/**
 *   <p> 与 H5 交互的 ViewModel
 */
class H5JSFunctionViewModel : BaseV2ViewModel() {

    /**
     * Lazy holders create the repository and LiveData on first access, and the delegated
     * properties below read through them.
     */
    private val repositoryLazy = lazy { H5JSFunctionRepository() }

    private val h5ParamsLiveDataLazy = lazy { MutableLiveData<String>() }

    private val verifySignLiveDataLazy = lazy { MutableLiveData<Boolean>() }

    private val repository by repositoryLazy

    private val h5ParamsData by h5ParamsLiveDataLazy

    private val verifySignData by verifySignLiveDataLazy

    /**
     * Exposed as LiveData so that only this class sets values.
     */
    val h5ParamsLiveData: LiveData<String>
        get() = h5ParamsData

    val verifySignLiveData: LiveData<Boolean>
        get() = verifySignData

    /**
     *  请求 H5 校验时时传的参数
     */
    fun requestH5Params(url: String) {
        fetch(
            repository.requestH5Params(url),
            success = { builder ->
                var token: String = ""
                if (builder.hasRcode()) {
                    // A token is used only when rcode is present, equals 0, and a token exists;
                    // every other case, including errors, emits an empty string.
                    if (builder.rcode == 0) {
                        if (builder.hasToken()) {
                            //同步token
                            LoginUserInfoUtil.saveSessionValue(
                                52,
                                builder.token
                            )
                            token = builder.token
                        }
                    }
                }
                h5ParamsData.value = token
            },
            error = {
                h5ParamsData.value = ""
            })
    }

    /**
     * H5 业务校验请求
     */
    fun requestH5VerifySign(
        sign: String,
        url: String,
        udid: String,
        extraData: String
    ) {
        // Emits true only when rcode is present and equals 0; a missing rcode or an error emits
        // false.
        fetch(
            repository.verifyH5Sign(
                sign,
                url,
                udid,
                extraData
            ),
            success = { builder ->
                verifySignData.value =
                    builder.hasRcode() && builder.rcode == 0
            },
            error = { verifySignData.value = false })
    }

}
