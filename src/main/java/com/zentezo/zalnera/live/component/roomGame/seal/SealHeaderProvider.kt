/*
 * Supplies the seal SDK with its environment, extra headers, device and user identity, and an auth
 * token. getEnvType and getHeaders both switch on ServerEnv.getAppEnvironment(), so they follow
 * the same environment string. fetchToken asks LiveRoomMiniGameRepository for a token. On success
 * it updates SealConfig.sealAppId and the SDK token and publishes changes through tokenLiveData,
 * whose last value also serves as the fallback when a request fails.
 */
package com.zentezo.zalnera.live.component.roomGame.seal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomMiniGameRepository
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.extensions.logError
import com.zentezo.seal.extensions.logInfo
import com.zentezo.seal.network.SealITHeaderProvider
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ServerEnv

/**
 * sealSDK 接口鉴权，一般是包含Token，业务域等
 * 此处是用于自定义拦截提供header数据
 */
class SealHeaderProvider : SealITHeaderProvider() {
    /**
     * Exposed read-only and starting as an empty string; fetchToken casts it back to
     * MutableLiveData to post new tokens.
     */
    val tokenLiveData: LiveData<String> = MutableLiveData<String>("")
    companion object {
    }

    override fun getEnvType(): SealEnvType {
        // Any unrecognised environment name falls through to PRODUCT.
        return when (ServerEnv.getAppEnvironment()) {
            "preEnv" -> {
                //预发环境
                SealEnvType.PRETEST
            }

            "towerEnv" ->{
                //tower 环境
                SealEnvType.TOWER
            }
            else -> {
                //生产环境
                SealEnvType.PRODUCT
            }
        }
    }

    override fun getHeaders(): Map<String, String> {
        return when (ServerEnv.getAppEnvironment()) {
            "towerEnv" -> {
                // Only the tower environment sends the extra business-env header.
                mapOf("business-env" to "ocean")
            }

            else -> emptyMap()
        }
    }

    override fun fetchToken(handle: (String) -> Unit) {
        val request = LiveRoomMiniGameRepository()
        request.fetchSealToken(object : MethodCallback<ITResponse<ResponseGetSealToken>?> {
            override fun onError(e: Exception?) {
                logError("SealHeaderProvider", e)
                // On failure the caller gets the last posted token, or an empty string if none has
                // arrived yet.
                handle.invoke(tokenLiveData.value ?: "")
            }

            override fun onSuccess(result: ITResponse<ResponseGetSealToken>?) {
                logInfo("SealHeaderProvider", "hasData=${result?.data != null}")
                val token = result?.data?.sealToken ?: ""
                // The app id is replaced only when the response includes one; otherwise the
                // previous value stays.
                result?.data?.sealAppId?.run {
                    SealConfig.sealAppId = this
                }
                updateToken(token)
                handle(token)
                // Skips reposting an unchanged token: if the stored value is "a" and "a" comes
                // back, nothing is posted, while "b" would be posted. postValue applies
                // asynchronously, so value can briefly lag behind.
                if (tokenLiveData.value != token) {
                    (tokenLiveData as MutableLiveData<String>).postValue(token)
                }
            }
        })
    }

    override fun getSdkVersion(): Int {
        return 0
    }

    override fun getChannel(): String {
        return "Android"
    }

    override fun getDeviceId(): String {
        return DeviceIdUtil.getDeviceId()
    }

    override fun getLang() =
        "zh-CN"

    override fun getSessionKey(): String {
        return LoginUserInfoUtil.getSessionKey()
    }

    override fun getStage(): Int {
        return 0
    }

    override fun getUid(): Long {
        return LoginUserInfoUtil.getUserId()
    }
}
