/*
 * Supplies the Seal network layer with the environment, headers, user identity and token. The
 * ServerEnv environment string selects both the SealEnvType and any extra header. fetchToken asks
 * MiniGameRepository for a token. On success it stores any returned app id in SealConfig, calls
 * updateToken, passes the token to the caller and publishes it to tokenLiveData if it changed. On
 * error the caller gets whatever tokenLiveData last held. Device id, session key and uid are read
 * from their utilities on every call.
 */
package com.zalnera.minigame.seal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.network.SealITHeaderProvider
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ServerEnv
import com.zalnera.minigame.mvvm.repository.MiniGameRepository

class SealHeaderProvider : SealITHeaderProvider() {

    override fun getExtraHeaders(): Map<String, String> {
        // Only the tower environment adds the business-env header. Every other environment sends
        // no extra headers.
        return if (ServerEnv.getAppEnvironment() == "towerEnv") {
            mapOf("business-env" to "ocean")
        } else {
            emptyMap()
        }
    }

    override fun getEnvType(): SealEnvType {
        // Unrecognised environment strings fall back to PRODUCT. For example, "devEnv" maps to
        // SealEnvType.PRODUCT.
        return when (ServerEnv.getAppEnvironment()) {
            "preEnv" -> SealEnvType.PRETEST
            "productEnv" -> SealEnvType.PRODUCT
            "towerEnv" -> SealEnvType.TOWER
            else -> SealEnvType.PRODUCT
        }
    }

    override fun getPlatformType(): Int {
        return 0
    }

    /**
     * Exposed as LiveData but created as MutableLiveData, so the success callback can cast it and
     * post new tokens.
     */
    val tokenLiveData: LiveData<String> = MutableLiveData("")


    override fun fetchToken(handle: (String) -> Unit) {
        MiniGameRepository().getSealToken2(object : MethodCallback<ITResponse<ResponseGetSealToken>> {

            override fun onSuccess(result: ITResponse<ResponseGetSealToken>) {
                logD("SealHeaderProvider", "onSuccess, result=${result != null}")
                // A missing response body or token becomes "". That value is still passed to
                // updateToken and handle.
                var token = result?.data?.sealToken ?: ""

                // 设置最新的appId
                result?.data?.sealAppId?.let {
                    // The app id changes only when the response includes one. Otherwise the
                    // previous SealConfig.appId stays.
                    SealConfig.appId = it
                }

                // updateToken runs before the caller's handle receives the same token.
                updateToken(token)

                handle(token)

                // postValue applies later on the main thread, so value can lag behind the token
                // just handed out. The inequality check skips posting an unchanged token.
                if (tokenLiveData.value != token) {
                    (tokenLiveData as MutableLiveData<String>).postValue(token)
                }
            }

            // The fallback is the cached token, so a failure after an earlier success still
            // returns that token. If no token was ever posted, the result is the initial "".
            override fun onError(e: Exception) {
                logE("SealHeaderProvider", e)
                handle(tokenLiveData.value ?: "")
            }

        })
    }


    override fun getChannel(): String {
        return "Android"
    }

    override fun getDeviceId(): String {
        return DeviceIdUtil.getDeviceId()
    }

    override fun getLang(): String {
        return "zh-CN"
    }

    override fun getSessionKey(): String {
        // Session key and uid are read on every call, so they follow the current login state.
        return LoginUserInfoUtil.getSessionToken()
    }

    override fun getStage(): Int {
        return 0
    }

    override fun getUid(): Long {
        return LoginUserInfoUtil.getUserId()
    }

    companion object
}
