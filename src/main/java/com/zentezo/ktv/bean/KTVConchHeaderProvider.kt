/*
 * Supplies the header values that the Conch network layer reads, through one lazily created shared
 * instance. Most fields are read on demand from the login and device utilities or from the server
 * environment. The app platform id and the inherited conchToken are instead set by refreshToken,
 * which calls the token service asynchronously and then passes the new token to the caller's
 * handler. A failed or rejected call clears both and hands back an empty string, so appPlatformID
 * goes back to the environment default.
 */
package com.zentezo.ktv.bean

import com.zentezo.bizarch.conch.network.ConchEnvironmentType
import com.zentezo.bizarch.conch.network.ConchHeaderProvider
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.ktv.util.logError
import com.dordalio.protocol.activity.request.RequestGetDolphinSdkToken
import com.dordalio.protocol.activity.response.ResponseGetDolphinSdkToken
import com.dordalio.protocol.activity.service.MusicServiceClient
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.zalnera.itnet.ServerEnv

class KTVConchHeaderProvider private constructor() : ConchHeaderProvider() {
    companion object {
        private const val APP_PLATFORM_ID_DEFAULT = 5555437236053238673L
        private const val APP_PLATFORM_ID_TOWER = 5593551383117803198L

        /**
         * The object is built on the first call to get(); by lazy synchronizes by default, so
         * concurrent first calls share one object.
         */
        private val instance: KTVConchHeaderProvider by lazy {
            KTVConchHeaderProvider()
        }

        @JvmStatic
        fun get(): KTVConchHeaderProvider = instance
    }

    /**
     * Built on the first refresh, using the IDL config in force at that moment.
     */
    private val tokenServiceClient: MusicServiceClient by lazy {
        MusicServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * Zero means the server has not supplied an id yet.
     */
    private var mAppPlatformId: Long = 0L

    override val appPlatformID: Long get() {
        return resolveAppPlatformId()
    }

    // Falls back to the environment's default id until the server has supplied one
    private fun resolveAppPlatformId(): Long {
        return mAppPlatformId.takeIf { it != 0L } ?: defaultAppPlatformId()
    }

    /**
     * Only "towerEnv" has its own id; every other environment, including "preEnv", uses the
     * default.
     */
    private fun defaultAppPlatformId() = if (ServerEnv.getAppEnvironment() == "towerEnv") {
        APP_PLATFORM_ID_TOWER
    } else {
        APP_PLATFORM_ID_DEFAULT
    }

    override val uid: Long get() {
        return LoginUserInfoUtil.getUserId()
    }

    override val channel: String get() {
        return "Android"
    }

    override val lang: String get() {
        return "zh-CN"
    }

    override val stage: Int get() {
        return 0
    }

    override val region: Int get() {
        return 0
    }

    override val deviceId: String get() {
        return DeviceIdUtil.getDeviceId()
    }

    override val sessionKey: String get() {
        return LoginUserInfoUtil.getSessionToken()
    }

    override val envType: ConchEnvironmentType get() {
        // An unrecognised environment name is treated the same as "productEnv".
        return when (ServerEnv.getAppEnvironment()) {
            "preEnv" -> ConchEnvironmentType.PRETEST
            "towerEnv" -> ConchEnvironmentType.TOWER
            "productEnv" -> ConchEnvironmentType.PRODUCT
            else -> ConchEnvironmentType.PRODUCT
        }
    }

    override val extraMap: Map<String, String> get() {
        return mapOf(
            "business-env" to "ocean"
        )
    }

    override fun onRefreshConchToken(handle: (tokenString: String) -> Unit) {
        refreshToken(handle)
    }

    /**
     * The callback runs when the service answers, so the token and id change after this method has
     * returned. When handle is null the fields are still updated.
     */
    private fun refreshToken(handle: ((conchToken: String) -> Unit)? = null) {
        val request = RequestGetDolphinSdkToken()
        tokenServiceClient.GetDolphinSdkToken(request, object : MethodCallback<ITResponse<ResponseGetDolphinSdkToken>> {
            override fun onError(e: Exception) {
                logError("refreshToken onError, request conch token failed: $e")
                clearTokenAndNotify(handle)
            }

            override fun onSuccess(result: ITResponse<ResponseGetDolphinSdkToken>) {
                val data = result?.data
                // Only code 0 with a non-null body counts as success; any other reply is handled
                // the same way as onError.
                if (result?.code == 0 && data != null) {
                    // A null id from the server is stored as 0 as well.
                    mAppPlatformId = data.appPlatformId?.takeIf { it != 0L } ?: 0L
                    // A missing token is stored as "", and the handler receives that same value.
                    conchToken = data.dolphinToken.orEmpty()

                    handle?.invoke(conchToken)
                } else {
                    logError("refreshToken onSuccess but failed, code: ${result?.code}, msg: ${result?.msg}")
                    clearTokenAndNotify(handle)
                }
            }
        })
    }

    private fun clearTokenAndNotify(handle: ((conchToken: String) -> Unit)?) {
        mAppPlatformId = 0L
        conchToken = ""
        handle?.invoke(conchToken)
    }

    /**
     * Clears only the token and leaves any server-supplied platform id in place, unlike
     * clearTokenAndNotify.
     */
    fun resetToken() {
        conchToken = ""
    }
}
