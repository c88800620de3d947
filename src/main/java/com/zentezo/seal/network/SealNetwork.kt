/*
 * Holds one lazily built RPC client per service and routes typed requests through a shared helper
 * that turns replies into success or error callbacks. Each client gets its header, and optional
 * trace logging, from the header provider when it is first accessed. The helper treats code 0 as
 * success and code 1001 as an expired token that triggers one fetch-and-retry on the same
 * callback. Any other code is an error carrying a per-method fallback code. The public methods
 * differ only in which client method they call and which fallback code they report.
 */
package com.zentezo.seal.network

import com.zentezo.itnet.lthrift.IDLConfig
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.itnet.lthrift.service.ITParamEntity
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.seal.SealManager
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.utils.SealErrorException
import com.zentezo.seal.utils.logger.SealLog
import fm.ocean.seal.protocol.request.RequestCreateGameInnerOrder
import fm.ocean.seal.protocol.request.RequestGetGameDetail
import fm.ocean.seal.protocol.request.RequestGetGameToken
import fm.ocean.seal.protocol.request.RequestGetSDKConfig
import fm.ocean.seal.protocol.request.RequestRefreshGameToken
import fm.ocean.seal.protocol.request.RequestRelationGameRound
import fm.ocean.seal.protocol.response.ResponseCreateGameInnerOrder
import fm.ocean.seal.protocol.response.ResponseGetGameDetail
import fm.ocean.seal.protocol.response.ResponseGetGameToken
import fm.ocean.seal.protocol.response.ResponseGetSDKConfig
import fm.ocean.seal.protocol.response.ResponseRefreshGameToken
import fm.ocean.seal.protocol.response.ResponseRelationGameRound
import fm.ocean.seal.protocol.service.GameChannelServiceClient
import fm.ocean.seal.protocol.service.GameConfigServiceClient
import fm.ocean.seal.protocol.service.GameOrderServiceClient
import fm.ocean.seal.protocol.service.GameProxyServiceClient
import fm.ocean.seal.protocol.service.GameServiceClient
import fm.ocean.seal.protocol.service.SealTokenServiceClient

internal object SealNetwork {
    /**
     * Applies the provider's header, and attaches the logging interceptor only if tracing is on at
     * that moment. If the provider is null, the client is left unconfigured. This runs once per
     * client, at its first lazy access, so later header or trace changes do not reconfigure it
     * here.
     */
    private val clientConfig: (ITClient) -> Unit = { client ->
        SealManager.getSealITHeaderProvider2()?.run {
            client.setConfig(
                IDLConfig.Builder().withHeader(header)
                    .setInterceptor(if (SealLog.isTraceEnabled()) mLogInterceptors else null).build()
            )
        }
    }

    /**
     * Built on first use. Each hook checks tracing again, so logging stops if tracing is switched
     * off after a client was configured with this interceptor.
     */
    private val mLogInterceptors by lazy {
        object : ITInterceptor {
            override fun <T> onDecode(traceID: String, path: String?, result: ITResponse<T>?) {
                if (SealLog.isTraceEnabled()) {
                    logD("SealNetwork", "onDecode# path = $path, result = ${result?.toJsonString()}")
                }
            }

            override fun onPrepare(traceID: String, path: String?, params: ITParamEntity?) {
                if (SealLog.isTraceEnabled()) {
                    logD("SealNetwork", "onPrepare# path = $path, params = ${params?.params}")
                }
            }
        }
    }

    /**
     * 通用请求
     */
    private fun <T> commonRequest(
        request: (MethodCallback<ITResponse<T>>) -> Unit,
        onSuccess: ((ITResponse<T>) -> Unit)? = null,
        onError: ((Int, Exception) -> Unit)? = null,
        errorCode: Int = -1
    ) {
        // token失效(1001)时刷新token后最多重试一次
        var retryCount = 1
        // One callback object serves both the first call and the retry, so retryCount and the
        // caller's handlers are shared across both attempts.
        val newCall = object : MethodCallback<ITResponse<T>> {
            // Transport or decode failures always report the method's fallback code, even -1, and
            // never a server code.
            override fun onError(e: Exception) {
                logE("SealNetwork", "errorCode:$errorCode", e)
                onError?.invoke(errorCode, SealErrorException("Seal错误码: $errorCode", e, "接口问题"))
            }

            override fun onSuccess(result: ITResponse<T>) {
                result?.also {
                    // A local copy lets a server code replace the default -1 for this reply only.
                    // With a fixed code such as 110007, the server code never replaces it, though
                    // it still appears in the message.
                    var errCode = errorCode
                    val message = "code:${result.code}, msg:${result.msg}, data:${result.data}"
                    logD("SealNetwork", message)
                    when (result.code) {
                        0 -> {
                            onSuccess?.invoke(it)
                        }
                        1001 -> {
                            // The fallback code, not 1001, is passed on. So a failed refresh in
                            // relationGameRound reports -1.
                            refreshToken(message, errCode)
                        }
                        else -> {
                            // Example: with the default -1 and server code 42, the error reported
                            // is 42. With a fixed errorCode, the fixed code is kept.
                            if (errCode == -1) {
                                errCode = result.code
                            }
                            onError?.invoke(errCode, SealErrorException(message, null, "接口问题"))
                        }
                    }
                }
            }

            // Retries at most once. An empty token, a second 1001 or a missing header provider
            // reports "刷新Token问题".
            private fun refreshToken(message: String, errorCode: Int) {
                // Without a provider no token can be fetched, so the error is reported at once and
                // no retry happens.
                if (SealManager.getSealITHeaderProvider2() == null) {
                    onError?.invoke(errorCode, SealErrorException(message, null, "刷新Token问题"))
                    return
                }
                // The provider is looked up again inside the callback. The new token is stored
                // through updateToken before the request is sent again. An empty token or a
                // used-up retry ends in the refresh error.
                SealManager.getSealITHeaderProvider2()?.fetchToken { token ->
                    if (token.isNotEmpty() && retryCount > 0) {
                        SealManager.getSealITHeaderProvider2()?.updateToken(token)
                        retryCount--
                        request.invoke(this)
                    } else {
                        onError?.invoke(errorCode, SealErrorException(message, null, "刷新Token问题"))
                    }
                }
            }
        }
        // This is the first attempt. The retry path re-invokes this same request function with the
        // same callback object.
        request.invoke(newCall)
    }

    /**
     * Created and configured on first read of the matching public getter below, using Kotlin's
     * default synchronized lazy initialization. The other clients follow the same pattern.
     */
    private val gameConfigServiceClient: GameConfigServiceClient by lazy {
        GameConfigServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    private val gameProxyServiceClient: GameProxyServiceClient by lazy {
        GameProxyServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    private val gameServiceClient: GameServiceClient by lazy {
        GameServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    private val sealTokenServiceClient: SealTokenServiceClient by lazy {
        SealTokenServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    private val gameChannelServiceClient: GameChannelServiceClient by lazy {
        GameChannelServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    private val gameOrderServiceClient: GameOrderServiceClient by lazy {
        GameOrderServiceClient().apply {
            clientConfig.invoke(this)
        }
    }

    /**
     * sealToken rpc服务
     */
    val sealTokenClient: SealTokenServiceClient
        get() = sealTokenServiceClient

    /**
     * gameConfigClient rpc服务
     */
    val gameConfigClient: GameConfigServiceClient
        get() = gameConfigServiceClient

    /**
     * gameClient rpc服务
     */
    val gameClient: GameServiceClient
        get() = gameServiceClient

    /**
     * gameProxyClient rpc服务
     */
    val gameProxyClient: GameProxyServiceClient
        get() = gameProxyServiceClient

    /**
     * gameChannelClient rpc服务
     */
    val gameChannelClient: GameChannelServiceClient
        get() = gameChannelServiceClient

    /**
     * gameOrderServiceClient rpc服务
     */
    val gameOrderClient: GameOrderServiceClient
        get() = gameOrderServiceClient


    /**
     * 发起游戏临时订单
     */
    fun createGameInnerOrder(
        request: RequestCreateGameInnerOrder,
        onSuccess: ((ITResponse<ResponseCreateGameInnerOrder>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // errorCode is left at -1 so server codes pass through unchanged. Any -1 still left, from
        // a transport failure or a failed token refresh, is then mapped to 6.
        commonRequest(request = { gameOrderClient.createGameInnerOrder(request, it) }, onSuccess = onSuccess, onError = { errorCode, e ->
            onError?.invoke(if (errorCode == -1) 6 else errorCode, e)
        })
    }

    /**
     * 获取游戏token
     */
    fun getGameToken(
        request: RequestGetGameToken,
        onSuccess: ((ITResponse<ResponseGetGameToken>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // Every failure reports 110007, whatever the server code. For server replies, the original
        // code is kept only in the exception message.
        commonRequest(request = { gameConfigClient.getGameTokenV2(request, it) }, onSuccess = onSuccess, onError = onError, errorCode = 110007)
    }

    /**
     * 获取SDK初始化配置
     */
    fun getInitSDKConfig(
        request: RequestGetSDKConfig,
        onSuccess: ((ITResponse<ResponseGetSDKConfig>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // Same pattern as getGameToken, with 100003 reported for every failure.
        commonRequest(request = { gameConfigClient.getInitSDKConfigV2(request, it) }, onSuccess = onSuccess, onError = onError, errorCode = 100003)
    }

    /**
     * 刷新游戏token
     */
    fun refreshGameToken(
        request: RequestRefreshGameToken,
        onSuccess: ((ITResponse<ResponseRefreshGameToken>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // Same pattern, with 110009 reported for every failure.
        commonRequest(request = { gameConfigClient.refreshGameTokenV2(request, it) }, onSuccess = onSuccess, onError = onError, errorCode = 110009)
    }

    /**
     * 获取游戏详情
     */
    fun getGameDetail(
        request: RequestGetGameDetail,
        onSuccess: ((ITResponse<ResponseGetGameDetail>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // Same pattern, with 110002 reported for every failure.
        commonRequest(request = { gameClient.getGameDetail(request, it) }, onSuccess = onSuccess, onError = onError, errorCode = 110002)
    }

    /**
     * 关联游戏回合
     */
    fun relationGameRound(
        request: RequestRelationGameRound,
        onSuccess: ((ITResponse<ResponseRelationGameRound>) -> Unit)?,
        onError: ((Int, Exception) -> Unit)?
    ) {
        // No errorCode is given, so non-zero server codes other than 1001 pass through, while
        // transport or refresh failures report -1.
        commonRequest(request = { gameClient.relationGameRound(request, it) }, onSuccess = onSuccess, onError = onError)
    }
}
