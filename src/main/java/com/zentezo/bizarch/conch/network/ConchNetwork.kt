/*
 * Wraps the callback-based song service calls of a Thrift-style client into two suspend functions
 * that return Result, sharing one error-handling path. init must run first: it stores the header
 * provider and gateway config, and the fetch functions fail fast without them. Each request goes
 * from fetchSongPlayInfo or fetchSongStructureList through the callback getters into commonRequest
 * and executeRequest, which map response codes to success or ConchErrorException. On code 401,
 * executeRequest asks the header provider for a new token, writes it back, and replays the same
 * request, limited by a counter shared across the attempts.
 */
package com.zentezo.bizarch.conch.network

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.exceptions.ConchErrorException
import com.zentezo.bizarch.conch.extensions.conchToJsonString
import com.zentezo.bizarch.conch.model.ConchSongResourceParam
import com.zentezo.bizarch.conch.util.ITClientUtils
import com.zentezo.bizarch.conch.util.logD
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.itnet.lthrift.IDLConfig
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.itnet.lthrift.service.ITParamEntity
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongStructureList
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongStructureList
import fm.lizhi.ocean.conch.service.SongServiceClient
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Conch 网络配置/公共请求封装
 *
 * 调用路径：ConchNetwork -> 具体请求方法 -> SongServiceClient -> ITClient -> Thrift Request
 *
 * 本层职责（只做“发请求 + 统一错误码处理”）：
 * - init：注入 Header/环境配置
 * - fetchSongPlayInfo / fetchSongStructureList：把回调 API 适配成 suspend + Result
 * - commonRequest / executeRequest：统一错误处理（含 token 过期自动刷新并重试一次）
 */
internal object ConchNetwork {
    private const val TAG = "ConchNetwork"
    /**
     * Business code that executeRequest treats as an expired token, the only code that triggers a
     * refresh-and-retry.
     */
    private const val CONCH_TOKEN_EXPIRE_CODE = 401
    /**
     * token 过期后的最大重试次数
     * - 0：只尝试一次请求；
     * - 1：收到“token 过期”后，会尝试调用刷新并重试一次（总共最多 2 次请求）
     */
    private const val MAX_RETRY_COUNT = 1

    // 公共Header, 在 init 中设置
    internal var conchITHeaderProvider: ConchHeaderProvider? = null

    // 网关配置, 在 init 中设置
    internal var conchWebConfig: ConchWebConfig? = null

    /**
     * 网络请求的日志拦截器, 主要用于调试网络请求的日志
     */
    private val mLogInterceptors by lazy {
        // Both hooks only log, tagged with the trace ID, so one request's prepare and decode lines
        // can be matched up.
        object: ITInterceptor {
            override fun onPrepare(traceID: String, path: String?, params: ITParamEntity?) {
                logD(TAG, "[TraceID:$traceID] onPrepare | path=$path, params=${params?.params?.conchToJsonString()}")
            }

            override fun <T> onDecode(traceID: String, path: String?, result: ITResponse<T>?) {
                logD(TAG, "[TraceID:$traceID] onDecode | path=$path, result=${result?.conchToJsonString()}")
            }
        }
    }

    // ITNet 客户端配置
    private val clientConfig: (ITClient) -> Unit = {
        // 设置公共Header和日志拦截器
        val provider = conchITHeaderProvider
        if (provider != null) {
            // Config is attached only when a provider exists at the moment the lazy
            // songServiceClient is first built. This lambda does not run again afterwards.
            it.setConfig(
                IDLConfig.Builder()
                    .withHeader(provider)
                    .setInterceptor(mLogInterceptors)
                    .build()
            )
        }
    }

    /**
     * 歌曲相关Service的客户端
     */
    private val songServiceClient by lazy {
        // Built on the first getSongPlayInfo or getSongStructureList call, so clientConfig reads
        // whatever provider init has stored by then.
        SongServiceClient().apply {
            clientConfig(this)
        }
    }

    /**
     * 统一请求入口
     * - 成功：code=0
     * - 失败：onError 回调（含 token 过期自动刷新重试一次）
     *
     * @param RESULT 返回结果类型
     * @param request 请求
     * @param traceID 追踪ID, 用于标识请求链路
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    private fun <RESULT: Any> commonRequest(
        request: (MethodCallback<ITResponse<RESULT>>) -> Unit,
        traceID: String = "",
        onSuccess: ((ITResponse<RESULT>) -> Unit)? = null,
        onError: ((ConchErrorException) -> Unit)? = null,
    ) {
        // A mutable holder is used so the recursive retry in executeRequest decrements the same
        // counter. For example, it starts at 1, the first 401 brings it to 0, and a second 401 on
        // the retry is reported as an error.
        val remainingRetryCount = Ref.IntRef().apply {
            // 允许一次“token 过期 -> 刷新 -> 重试”的机会
            element = MAX_RETRY_COUNT
        }
        // executeRequest takes onError before onSuccess, the reverse of this function's parameter
        // order.
        executeRequest(request, traceID, onError, onSuccess, remainingRetryCount)
    }

    /**
     * Runs one attempt and may call itself again from the token refresh callback, reusing the same
     * request lambda, callbacks and retry counter.
     */
    private fun <RESULT: Any> executeRequest(
        request: (MethodCallback<ITResponse<RESULT>>) -> Unit,
        traceID: String,
        onError: ((ConchErrorException) -> Unit)?,
        onSuccess: ((ITResponse<RESULT>) -> Unit)?,
        remainingRetryCount: Ref.IntRef
    ) {
        // 发起请求（底层由 ITNet/Thrift 发出）
        request(object: MethodCallback<ITResponse<RESULT>> {
            // A transport-level failure is never retried. It is reported with the UNDEFINED code
            // and keeps the original exception as the cause.
            override fun onError(e: java.lang.Exception) {
                logE(TAG, "[TraceID:$traceID] network request error | errorCode=-1", e)
                onError?.invoke(ConchErrorException(ConchErrorCode.UNDEFINED.value, "network request error", e))
            }

            override fun onSuccess(result: ITResponse<RESULT>) {
                // ITResponse 为空：视为不可识别的业务异常
                if (result == null) {
                    val exception = ConchErrorException(ConchErrorCode.UNDEFINED.value, "network request success, but result is null")
                    logE(TAG, "[TraceID:$traceID] ${exception.message}", exception)
                    onError?.invoke(exception)
                    return
                }

                logD(TAG, "[TraceID:$traceID] network request success | code=${result.code}, msg=${result.msg}, dataNonNull=${result.data != null}")

                // 业务错误码分支：
                // - code=0：成功
                // - code=401：token 过期，尝试刷新后重试一次
                // - 其他：按业务异常返回
                when(result.code) {
                    // Only code 0 reaches onSuccess. Whether data is null is left to the callers
                    // of getSongPlayInfo and getSongStructureList.
                    0 -> {
                        onSuccess?.invoke(result)
                    }

                    CONCH_TOKEN_EXPIRE_CODE -> {
                        // 没有 Header 提供者（或重试用尽）时，直接把 token 过期错误返回
                        val provider = conchITHeaderProvider
                        // Without a provider there is no way to refresh, so the 401 goes straight
                        // to onError. Once the counter reaches 0, a repeated 401 ends here as
                        // well.
                        if (provider == null || remainingRetryCount.element <= 0) {
                            logE(TAG, "[TraceID:$traceID] token expired, retry exhausted or provider unavailable")
                            onError?.invoke(ConchErrorException(result.code, result.msg ?: ""))
                            return
                        }

                        // 消耗一次重试机会
                        remainingRetryCount.element -= 1
                        // The counter is decremented before the refresh starts, so the retry
                        // counts as used even if the refresh later returns an empty token.
                        logD(TAG, "[TraceID:$traceID] token expired, refreshing conch token...")

                        // 通过业务侧回调获取最新 token，然后写入 Header，再重试原请求
                        provider.onRefreshConchToken { newToken ->
                            if (newToken.isNotEmpty()) {
                                // The new token is written onto the provider before the retry, so
                                // the retried request can pick it up.
                                provider.conchToken = newToken
                                logD(TAG, "[TraceID:$traceID] conch token refreshed, retrying request")
                                // Invoking request again starts a new service call with a fresh
                                // callback, under the same traceID.
                                executeRequest(request, traceID, onError, onSuccess, remainingRetryCount)
                            } else {
                                logE(TAG, "[TraceID:$traceID] conch token refresh returned empty token")
                                // An empty token counts as a failed refresh, and the caller
                                // receives the original 401 code and message.
                                onError?.invoke(ConchErrorException(result.code, result.msg ?: ""))
                            }
                        }
                    }

                    else -> {
                        // Any other nonzero code is passed to onError as its code and message,
                        // with a null message becoming an empty string.
                        onError?.invoke(ConchErrorException(result.code, result.msg ?: ""))
                    }
                }
            }
        })
    }

    /**
     * 获取歌曲播放信息。
     *
     * - 成功：返回 `Result.success(ResponseGetSongPlayInfo)`
     * - 失败：返回 `Result.failure`
     */
    internal suspend fun fetchSongPlayInfo(param: ConchSongResourceParam, traceID: String = ""): Result<ResponseGetSongPlayInfo> {
        // Turns the callback pair into one resume. Exactly one of the paths below runs for each
        // call.
        return suspendCancellableCoroutine { cont ->
            val request = RequestGetSongPlayInfo(
                param.segmentID,
                param.songID,
                ConchResourceScope.toValue(param.resourceScope)
            )
            // Manager.init 可能未配置 Header 提供者；此时直接失败返回即可
            if (conchITHeaderProvider == null) {
                // If init has not stored a provider, the call fails here without building the
                // client or sending anything.
                cont.resume(
                    Result.failure(
                        IllegalStateException(
                            "ConchNetwork not initialized, call ConchManager.init first"
                        )
                    )
                )
                return@suspendCancellableCoroutine
            }
            // The lambda is reached only for code 0, so the remaining check here is for a missing
            // data payload.
            getSongPlayInfo(request, traceID, onSuccess = { response ->
                val data = response.data
                logD(TAG, "[TraceID:$traceID] fetchSongPlayInfo response | code=${response.code}, msg=${response.msg}, dataNonNull=${data != null}")
                // 失败：data 为空（非 0 code 已在 commonRequest 中转为失败回调）
                if (data == null) {
                    // A success code with no data is still reported as a failure, using the
                    // UNDEFINED code and carrying the server message.
                    cont.resume(Result.failure(ConchErrorException(ConchErrorCode.UNDEFINED.value, "getSongPlayInfo success but data is null, message=${response.msg}")))
                    return@getSongPlayInfo
                }

                // 成功：业务 data
                cont.resume(Result.success(data))
            }, onError = { error ->
                cont.resume(Result.failure(error))
            })
        }
    }

    /**
     * 获取歌曲结构。
     *
     * - 成功：返回 `Result.success(ResponseGetSongStructureList)`
     * - 失败：返回 `Result.failure`
     *
     * ITResponse 解包规则同 [fetchSongPlayInfo]
     *
     * @param idList 歌曲 id 列表
     * @param idType 查询类型
     */
    internal suspend fun fetchSongStructureList(idList:List<String>, idType: String, traceID: String = ""): Result<ResponseGetSongStructureList> {
        // Same suspend bridge as fetchSongPlayInfo, with the request built directly from the id
        // list and id type.
        return suspendCancellableCoroutine { cont ->
            val request = RequestGetSongStructureList(idList, idType)
            // Manager.init 可能未配置 Header 提供者；此时直接失败返回即可
            if (conchITHeaderProvider == null) {
                // Same guard as in fetchSongPlayInfo: the call fails with IllegalStateException
                // until init has stored a provider.
                cont.resume(
                    Result.failure(
                        IllegalStateException(
                            "ConchNetwork not initialized, call ConchManager.init first"
                        )
                    )
                )
                return@suspendCancellableCoroutine
            }
            getSongStructureList(request, traceID, onSuccess = { response ->
                val data = response.data
                logD(TAG, "[TraceID:$traceID] fetchSongStructureList response | code=${response.code}, msg=${response.msg}, sourceListSize=${data?.sourceList?.size ?: 0}")
                // 失败：data 为空（非 0 code 已在 commonRequest 中转为失败回调）
                if (data == null) {
                    // The data null check here works the same way as in fetchSongPlayInfo. The log
                    // line above reports a source list size of 0 when data is absent.
                    cont.resume(Result.failure(ConchErrorException(ConchErrorCode.UNDEFINED.value, "getSongStructureList success but data is null, message=${response.msg}")))
                    return@getSongStructureList
                }

                // 成功：业务 data
                cont.resume(Result.success(data))
            }, onError = { error ->
                cont.resume(Result.failure(error))
            })
        }
    }

    /**
     * 获取歌曲播放信息
     */
    fun getSongPlayInfo(request: RequestGetSongPlayInfo, traceID: String = "", onSuccess: ((ITResponse<ResponseGetSongPlayInfo>) -> Unit)? = null, onError: ((ConchErrorException) -> Unit)? = null) {
        // Adapts the generated client method to the callback shape commonRequest expects, so the
        // retry logic can call it more than once.
        commonRequest(request = { callback ->
            songServiceClient.getSongPlayInfo(request, callback)
        }, traceID, onSuccess, onError)
    }

    /**
     * 获取歌曲结构
     */
    fun getSongStructureList(request: RequestGetSongStructureList, traceID: String = "", onSuccess: ((ITResponse<ResponseGetSongStructureList>) -> Unit)? = null, onError: ((ConchErrorException) -> Unit)? = null) {
        // Same adapter as getSongPlayInfo, for the structure list service method.
        commonRequest(request = { callback ->
            songServiceClient.getSongStructureList(request, callback)
        }, traceID, onSuccess, onError)
    }

    /**
     * 初始化网络请求
     */
    fun init(headerProvider: ConchHeaderProvider) {
        // The gateway config is chosen from the provider's region and environment type, and its
        // URLs are applied globally before the fields are stored.
        val webConfig = ConchWebConfig.getWebConfig(headerProvider.region, headerProvider.envType)
        // 设置 ITNet 网关地址
        ITClientUtils.setURls(webConfig.itNetUrls)
        conchWebConfig = webConfig
        // The provider is assigned last. The fetch functions check this field, so they start
        // accepting calls only after the gateway URLs have been set.
        conchITHeaderProvider = headerProvider
    }
}
