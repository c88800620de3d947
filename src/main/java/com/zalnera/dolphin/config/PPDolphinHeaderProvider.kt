/*
 * Supplies the values the Dolphin SDK reads through DolphinHeaderProvider: app, device and user
 * identity, session, language, environment and an SDK token. Callers share the instance from
 * get(). When registerHandler is called, a GetDolphinSdkToken request goes out through a lazily
 * built MusicServiceClient, and its callback stores the returned token and app platform ID here
 * before invoking the handle. Until a nonzero platform ID arrives, appPlatformId falls back to an
 * environment-based default, so its value can change once a response lands. A failed or rejected
 * request resets both stored values and hands the handle an empty token.
 */
package com.zalnera.dolphin.config

import com.zentezo.bizarch.dolphin.api.enums.DolphinEnvironmentType
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.request.RequestGetDolphinSdkToken
import com.dordalio.protocol.activity.response.ResponseGetDolphinSdkToken
import com.dordalio.protocol.activity.service.MusicServiceClient
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dolphin.log.PPDolphinLogServiceProvider
import com.zalnera.idl.getIDLConfig
import com.zalnera.itnet.ServerEnv

class PPDolphinHeaderProvider private constructor() : DolphinHeaderProvider() {
    companion object {
        private val instanceLazy = lazy { PPDolphinHeaderProvider() }
        private val instance: PPDolphinHeaderProvider
            get() {
                MethodTracer.i(45257)
                val value = instanceLazy.value
                MethodTracer.o(45257)
                return value
            }

        @JvmStatic
        fun get(): PPDolphinHeaderProvider {
            MethodTracer.i(45258)
            val value = instance
            MethodTracer.o(45258)
            return value
        }
    }

    /**
     * Zero means no server value yet; it is set from a successful token response and reset to zero
     * by refreshToken.
     */
    private var serverAppPlatformId: Long = 0L
    /**
     * Built on first use with the IDL config, so no client exists until the first token request.
     */
    private val tokenServiceClientLazy = lazy {
        MusicServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }
    private fun getDefaultAppPlatformId(): Long {
        MethodTracer.i(45267)
        // Only the exact string towerEnv selects the first ID; every other environment, including
        // preEnv and unknown values, gets the second.
        val value = if (ServerEnv.getAppEnvironment() == "towerEnv") {
            5593551383117803198L
        } else {
            5555437236053238673L
        }
        MethodTracer.o(45267)
        return value
    }

    private val tokenServiceClient: MusicServiceClient
        get() {
            MethodTracer.i(45264)
            val value = tokenServiceClientLazy.value
            MethodTracer.o(45264)
            return value
        }


    /**
     * The handle is not run here but from the callback, with either the server token or an empty
     * string.
     */
    private fun requestDolphinToken(handle: ((Any?) -> Unit)?) {
        MethodTracer.i(45274)
        tokenServiceClient.GetDolphinSdkToken(RequestGetDolphinSdkToken(), object : MethodCallback<ITResponse<ResponseGetDolphinSdkToken>?> {
            override fun onSuccess(result: ITResponse<ResponseGetDolphinSdkToken>?) {
                MethodTracer.i(45261)
                handleResponse(result)
                MethodTracer.o(45261)
            }

            override fun onError(error: Exception) {
                MethodTracer.i(45259)
                PPDolphinLogServiceProvider.get().getDolphin().e(
                    "refreshToken onError, request dolphin sdk token failed, errMsg=${error.message}"
                )
                refreshToken(handle)
                MethodTracer.o(45259)
            }

            private fun handleResponse(result: ITResponse<ResponseGetDolphinSdkToken>?) {
                MethodTracer.i(45260)
                val data = result?.data
                if (result != null && result.code == 0 && data != null) {
                    // A missing or zero appPlatformId stores 0, which keeps
                    // getAppPlatformIdOrDefault on its default.
                    serverAppPlatformId = data.appPlatformId?.takeIf { it != 0L } ?: 0L
                    // The token is assigned before the handle runs, so a handle that reads
                    // dolphinToken sees the new value.
                    dolphinToken = data.dolphinToken ?: ""
                    handle?.invoke(dolphinToken)
                } else {
                    PPDolphinLogServiceProvider.get().getDolphin().e(
                        "refreshToken onSuccess but failed, code: ${result?.code}, msg: ${result?.msg}"
                    )
                    // A nonzero code or missing data is treated like a transport error: both
                    // fields are cleared and the handle gets an empty token.
                    refreshToken(handle)
                }
                MethodTracer.o(45260)
            }
        })
        MethodTracer.o(45274)
    }

    /**
     * Sends no new request: it clears the token and platform ID, then passes the empty token to
     * the handle.
     */
    private fun refreshToken(handle: ((Any?) -> Unit)?) {
        MethodTracer.i(45276)
        serverAppPlatformId = 0L
        dolphinToken = ""
        handle?.invoke(dolphinToken)
        MethodTracer.o(45276)
    }

    /**
     * Unlike refreshToken, this leaves serverAppPlatformId as it is and calls no handle.
     */
    fun clearToken() {
        MethodTracer.i(45277)
        dolphinToken = ""
        MethodTracer.o(45277)
    }

    override val appId: String get() = "YOUR_APP_ID"

    override val channel: String get() = "Android"

    override val deviceId: String
        get() {
            MethodTracer.i(45268)
            val value = DeviceIdUtil.getDeviceId()
            MethodTracer.o(45268)
            return value
        }
    private fun getAppPlatformIdOrDefault(): Long {
        MethodTracer.i(45266)
        // Example: before any response, or after a failure, serverAppPlatformId is 0, so the value
        // comes from getDefaultAppPlatformId().
        val value = serverAppPlatformId.takeIf { it != 0L } ?: getDefaultAppPlatformId()
        MethodTracer.o(45266)
        return value
    }

    override val appPlatformId: String
        get() {
            MethodTracer.i(45265)
            val value = getAppPlatformIdOrDefault().toString()
            MethodTracer.o(45265)
            return value
        }

    override val lang: String get() = "zh-CN"

    override val environmentType: DolphinEnvironmentType
        get() {
            MethodTracer.i(45269)
            // Unrecognized environment strings fall back to PRODUCT, the same as productEnv.
            val value = when (ServerEnv.getAppEnvironment()) {
                "towerEnv" -> DolphinEnvironmentType.TOWER
                "productEnv" -> DolphinEnvironmentType.PRODUCT
                "preEnv" -> DolphinEnvironmentType.PRETEST
                else -> DolphinEnvironmentType.PRODUCT
            }
            MethodTracer.o(45269)
            return value
        }

    override val extraParams: Map<String, String>
        get() {
            MethodTracer.i(45270)
            val value = emptyMap<String, String>()
            MethodTracer.o(45270)
            return value
        }

    override val sessionKey: String
        get() {
            MethodTracer.i(45271)
            val value = LoginUserInfoUtil.getSessionToken()
            MethodTracer.o(45271)
            return value
        }

    override val stage: Int get() = 0

    override val uid: Long
        get() {
            MethodTracer.i(45272)
            val value = LoginUserInfoUtil.getUserId()
            MethodTracer.o(45272)
            return value
        }

    /**
     * Each call sends a fresh token request, built from a RequestGetDolphinSdkToken constructed
     * with no arguments, and passes along the given handle.
     */
    override fun registerHandler(handle: (Any?) -> Unit) {
        MethodTracer.i(45273)
        requestDolphinToken(handle)
        MethodTracer.o(45273)
    }
}
