/*
 * Wraps IDL calls made through ITClient in a suspend helper that resolves the host list for an
 * environment, runs a request, unwraps its data and turns every non-success outcome into a
 * DolphinNetException. configure picks the hosts for a DolphinEnvironmentType and hands them to
 * ITClient. commonRequest normalizes the log context, calls the request lambda, logs the response
 * and then branches on the response code. Code 0 returns the data, 401 refreshes the token once
 * through a DolphinHeaderProvider and retries, and any other code is reported. Failure logging and
 * streak reporting go through shared helpers, and the context's suppressFailureLog flag silences
 * both.
 */
package com.zentezo.bizarch.dolphin.api.net

import androidx.annotation.RestrictTo
import com.zentezo.bizarch.dolphin.api.enums.DolphinEnvironmentType
import com.zentezo.bizarch.dolphin.api.model.DolphinNetException
import com.zentezo.bizarch.dolphin.base.report.DolphinCommonErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinCoreErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinFaultDomain
import com.zentezo.bizarch.dolphin.base.report.DolphinRoundErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinSdkErrorCode
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.base.utils.DolphinTrackStreakReporter
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.ITResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * IDL 通用网络请求小工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DolphinNetHelper {

    companion object {
        private const val TAG = "DolphinNetHelper"

        private val TOWER_HOSTS = listOf(
            "http://tower.host.example:7004"
        )
        private val PRETEST_HOSTS = listOf(
            "http://pre.host.example:4004",
            "https://pre.host.example:4005"
        )
        private val PRODUCT_HOSTS = listOf(
            "https://api-a.host.example",
            "https://api-b.host.example"
        )
        /**
         * Resolves the host list for the environment and installs it on ITClient globally, so
         * every later ITClient request uses these hosts until configure is called again.
         */
        @JvmStatic
        fun configure(envType: DolphinEnvironmentType) {
            val urls = getUrlHosts(envType)
            ITClient.setURls("YOUR_APP_ID", urls)
            DLog.i(
                TAG,
                DLog.format(
                    message = "configure ITClient succeeded",
                    metadata = mapOf(
                        "envType" to envType,
                        "urls" to urls
                    )
                )
            )
        }

        /**
         * The when covers every DolphinEnvironmentType, so it needs no else branch; a new enum
         * constant makes it fail to compile until a host list is added.
         */
        private fun getUrlHosts(envType: DolphinEnvironmentType): List<String> {
            DLog.i(TAG, DLog.format(message = "resolve IDL hosts", metadata = mapOf("envType" to envType)))
            return when (envType) {
                DolphinEnvironmentType.PRODUCT -> PRODUCT_HOSTS
                DolphinEnvironmentType.PRETEST -> PRETEST_HOSTS
                DolphinEnvironmentType.TOWER -> TOWER_HOSTS
            }
        }

        /**
         * Returns the response data on code 0 and otherwise throws DolphinNetException. The
         * default context is built from interfaceName, traceID and metadata["bizID"]. A request
         * that throws is wrapped once and never retried, and only a 401 response leads to a retry.
         */
        @JvmStatic
        internal suspend fun <T> commonRequest(
            interfaceName: String,
            traceID: String = "",
            headerProvider: DolphinHeaderProvider?,
            metadata: Map<String, Any?> = emptyMap(),
            logFullResponseData: Boolean = true,
            context: DolphinIDLRequestLogContext = DolphinIDLRequestLogContext(
                api = interfaceName,
                traceID = traceID,
                bizID = metadata["bizID"]?.toString()
            ),
            request: suspend () -> ITResponse<T>
        ): T {
            // 规范化上下文：确保埋点有 api/traceID/bizID 最小标识
            val normalizedContext = normalizeContext(interfaceName, traceID, metadata, context)
            // Permits exactly one token refresh. For example, a first 401 drops this to 0,
            // refreshes the token and loops; a second 401 finds 0 and fails as an expired token,
            // so the request runs at most twice.
            var remainingRetryCount = 1
            while (true) {
                val response = try {
                    request()
                } catch (cause: Throwable) {
                    logRequestFailure(normalizedContext, metadata, cause)
                    throw DolphinNetException(
                        responseCode = cause.asProjectErrorCode(),
                        responseMessage = cause.message ?: "request failed"
                    )
                }
                logResponse(normalizedContext, metadata, response, logFullResponseData)
                when (response.code) {
                    0 -> {
                        // A success clears the consecutive-failure streak for this api and bizID,
                        // so later failures start counting again from zero.
                        DolphinTrackStreakReporter.resetApiFailure(normalizedContext.api, normalizedContext.bizID)
                        // A code of 0 with null data is still treated as a failure. It is logged
                        // and reported with code -1 rather than handed back as null.
                        return response.data ?: throw emptyDataException(normalizedContext, metadata)
                    }
                    401 -> {
                        val responseMessage = makeResponseMessage(response)
                        if (remainingRetryCount > 0) {
                            remainingRetryCount -= 1
                            // This call sits outside the try around request(), so if the refresh
                            // fails, its DolphinNetException(401) reaches the caller directly and
                            // is not reported as a network failure.
                            refreshToken(
                                context = normalizedContext,
                                headerProvider = headerProvider,
                                metadata = metadata + mapOf("remainingRetryCount" to remainingRetryCount),
                                errorMessage = responseMessage
                            )
                            // token 刷新后重试一次。
                            continue
                        }
                        // Reached only after the single retry has been used. The failure is
                        // attributed to the host's authentication through the HOST fault domain
                        // and TOKEN_EXPIRED.
                        logRefreshTokenSkipped(normalizedContext, metadata, responseMessage)
                        // 刷新 token 后仍返回 401 时按宿主鉴权失败处理。
                        reportIDLFailure(
                            context = normalizedContext,
                            faultDomain = DolphinFaultDomain.HOST,
                            errorCode = DolphinCommonErrorCode.TOKEN_EXPIRED,
                            responseCode = response.code,
                            errorMsg = responseMessage
                        )
                        throw DolphinNetException(
                            responseCode = response.code,
                            responseMessage = responseMessage
                        )
                    }
                    else -> {
                        // Any code other than 0 or 401 is logged and reported with an error code
                        // chosen from the interface name before it is thrown.
                        logResponseFailure(normalizedContext, metadata, response)
                        throw DolphinNetException(
                            responseCode = response.code,
                            responseMessage = makeResponseMessage(response)
                        )
                    }
                }
            }
        }

        private fun normalizeContext(
            interfaceName: String,
            traceID: String,
            metadata: Map<String, Any?>,
            context: DolphinIDLRequestLogContext
        ): DolphinIDLRequestLogContext {
            // Fills only gaps in a context the caller supplied. An empty api or traceID falls back
            // to the arguments, and a null bizID falls back to metadata["bizID"]; values the
            // caller set explicitly win.
            return context.copy(
                api = context.api.ifEmpty { interfaceName },
                traceID = context.traceID.ifEmpty { traceID },
                bizID = context.bizID ?: metadata["bizID"]?.toString()
            )
        }

        private suspend fun refreshToken(
            context: DolphinIDLRequestLogContext,
            headerProvider: DolphinHeaderProvider?,
            metadata: Map<String, Any?>,
            errorMessage: String
        ) {
            // Without a provider no token can be obtained, so the 401 is thrown at once, with the
            // message of the original response.
            if (headerProvider == null) {
                throw DolphinNetException(401, errorMessage)
            }
            DLog.i(
                TAG,
                DLog.format(
                    context.traceID,
                    "refresh dolphin token started",
                    metadata + contextMetadata(context)
                )
            )
            // Waits up to 10 seconds for the provider's handler to deliver a token. If it times
            // out, withTimeoutOrNull yields null, and that null is how the timeout is told apart
            // from an empty token below.
            val refreshedToken = withTimeoutOrNull(10000L.toDuration(DurationUnit.MILLISECONDS)) {
                suspendCancellableCoroutine<String> { continuation ->
                    val completed = AtomicBoolean(false)
                    // The AtomicBoolean allows only the first callback to resume the coroutine,
                    // and the isActive check skips a coroutine already cancelled by the timeout.
                    // runCatching absorbs any exception from a late or repeated resume.
                    headerProvider.registerHandler { token ->
                        if (completed.compareAndSet(false, true) && continuation.isActive) {
                            // A token that is not a String becomes an empty string, which the
                            // check below then rejects as empty_token.
                            runCatching { continuation.resume((token as? String).orEmpty()) }
                        }
                    }
                }
            }
            // If the value is null, the wait timed out; if it is empty, the handler returned no
            // usable token. Both cases log the reason and then fail with 401.
            if (refreshedToken.isNullOrEmpty()) {
                logRefreshTokenFailed(context, metadata, if (refreshedToken == null) "timeout" else "empty_token")
                throw DolphinNetException(401, errorMessage)
            }
            // The token is stored on the provider before commonRequest loops and calls request()
            // again.
            headerProvider.dolphinToken = refreshedToken
            DLog.i(
                TAG,
                DLog.format(
                    context.traceID,
                    "refresh dolphin token succeeded",
                    metadata + contextMetadata(context)
                )
            )
        }

        private fun logRequestFailure(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>,
            error: Throwable
        ) {
            // Uses the code from a DolphinNetException when there is one, and 0 for any other
            // Throwable. Exceptions thrown by the request are always classed as
            // NETWORK_UNAVAILABLE in the NETWORK fault domain.
            val responseCode = error.asProjectErrorCode()
            val code = formatProjectCode(responseCode)
            val errorCode = DolphinCommonErrorCode.NETWORK_UNAVAILABLE
            if (!context.suppressFailureLog) {
                DLog.e(
                    TAG,
                    DLog.format(
                        context.traceID,
                        "request IDL failed",
                        metadata + contextMetadata(context) + mapOf(
                            "code" to code,
                            "error" to error.message,
                            "rawErrorCode" to responseCode,
                            "faultDomain" to DolphinFaultDomain.NETWORK.value,
                            "errorDomain" to errorCode.domain.value,
                            "errorCode" to errorCode.value
                        )
                    ),
                    error
                )
            }
            reportIDLFailure(
                context = context,
                faultDomain = DolphinFaultDomain.NETWORK,
                errorCode = errorCode,
                responseCode = responseCode,
                errorMsg = error.message ?: "request failed"
            )
        }

        private fun logResponseFailure(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>,
            response: ITResponse<*>
        ) {
            val code = formatProjectCode(response.code)
            // Unlike request exceptions, a failure found in the response is classed under the DORE
            // fault domain, with an error code chosen by interface name.
            val errorCode = sdkErrorForIDLFailure(context.api)
            if (!context.suppressFailureLog) {
                DLog.e(
                    TAG,
                    DLog.format(
                        context.traceID,
                        "process IDL response failed",
                        metadata + contextMetadata(context) + mapOf(
                            "code" to code,
                            "responseCode" to response.code,
                            "responseMessage" to response.msg,
                            "faultDomain" to DolphinFaultDomain.DORE.value,
                            "errorDomain" to errorCode.domain.value,
                            "errorCode" to errorCode.value
                        )
                    )
                )
            }
            reportIDLFailure(
                context = context,
                faultDomain = DolphinFaultDomain.DORE,
                errorCode = errorCode,
                responseCode = response.code,
                errorMsg = makeResponseMessage(response)
            )
        }

        private fun logRefreshTokenFailed(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>,
            reason: String
        ) {
            // Unlike the other failure logs, this message ignores suppressFailureLog and is always
            // written.
            DLog.e(
                TAG,
                DLog.format(
                    context.traceID,
                    "refresh dolphin token failed",
                    metadata + contextMetadata(context) + mapOf("reason" to reason)
                )
            )
        }

        private fun logRefreshTokenSkipped(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>,
            responseMessage: String
        ) {
            // Like logRefreshTokenFailed, this message is logged even when suppressFailureLog is
            // set, and it does not report to the streak reporter.
            DLog.e(
                TAG,
                DLog.format(
                    context.traceID,
                    "refresh dolphin token skipped",
                    metadata + contextMetadata(context) + mapOf(
                        "reason" to "retry_exhausted",
                        "responseMessage" to responseMessage
                    )
                )
            )
        }

        private fun logResponse(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>,
            response: ITResponse<*>,
            logFullResponseData: Boolean
        ) {
            // The full payload is logged only for a successful response when the caller allows it.
            // Otherwise only whether data exists and its simple class name are logged, which keeps
            // payloads out of the logs.
            val dataLog = if (response.code == 0 && logFullResponseData) {
                mapOf("data" to response.data)
            } else {
                mapOf(
                    "hasData" to (response.data != null),
                    "dataType" to response.data?.javaClass?.simpleName
                )
            }
            DLog.i(
                TAG,
                DLog.format(
                    context.traceID,
                    "process IDL response",
                    metadata + contextMetadata(context) + mapOf(
                        "responseCode" to response.code,
                        "responseMessage" to response.msg,
                        "logFullResponseData" to logFullResponseData
                    ) + dataLog
                )
            )
        }

        private fun contextMetadata(context: DolphinIDLRequestLogContext): Map<String, Any?> {
            // Null bizID and fetchSource entries are dropped, so the log maps carry only the
            // identifiers that are present.
            return mapOf(
                "interfaceName" to context.api,
                "bizID" to context.bizID,
                "fetchSource" to context.fetchSource
            ).filterValues { it != null }
        }

        private fun reportIDLFailure(
            context: DolphinIDLRequestLogContext,
            faultDomain: DolphinFaultDomain,
            errorCode: DolphinSdkErrorCode,
            responseCode: Int?,
            errorMsg: String
        ) {
            // A suppressed context skips streak reporting entirely, which matches the error logs
            // that the callers also gate on this flag.
            if (context.suppressFailureLog) {
                return
            }
            DolphinTrackStreakReporter.reportApiFailure(
                api = context.api,
                traceID = context.traceID,
                bizID = context.bizID,
                fetchSource = context.fetchSource,
                faultDomain = faultDomain,
                errorCode = errorCode,
                responseCode = responseCode,
                errorMsg = errorMsg
            )
        }

        /**
         * 将接口名映射到埋点错误码。
         */
        private fun sdkErrorForIDLFailure(api: String): DolphinSdkErrorCode {
            // Two interfaces have dedicated codes. For the rest, the prefix decides: for example,
            // "getUser" maps to IDL_REQUEST_FAILED, while "submitScore" has no get prefix and maps
            // to WRITE_ACTION_REJECTED.
            return when (api) {
                "getSceneStatus" -> DolphinCoreErrorCode.SCENE_TYPE_QUERY_POLLING_FAILED
                "getRoundSingSnapshot" -> DolphinRoundErrorCode.SNAPSHOT_SYNC_FAILED
                else -> when {
                    api.startsWith("get") -> DolphinCommonErrorCode.IDL_REQUEST_FAILED
                    else -> DolphinRoundErrorCode.WRITE_ACTION_REJECTED
                }
            }
        }

        private fun makeResponseMessage(response: ITResponse<*>): String {
            // Bundles code, msg and data into one string, which serves both as the exception
            // message and as the error message reported for the failure.
            return "code:${response.code}, msg:${response.msg}, data:${response.data}"
        }

        private fun emptyDataException(
            context: DolphinIDLRequestLogContext,
            metadata: Map<String, Any?>
        ): DolphinNetException {
            // The code -1 marks a response that succeeded but carried no data, keeping it apart
            // from server codes; formatProjectCode renders it as "00001".
            val responseCode = -1
            val exception = DolphinNetException(
                responseCode = responseCode,
                responseMessage = "empty response data"
            )
            val errorCode = DolphinCommonErrorCode.IDL_RESPONSE_INVALID
            if (!context.suppressFailureLog) {
                DLog.e(
                    TAG,
                    DLog.format(
                        context.traceID,
                        "process IDL response failed",
                        metadata + contextMetadata(context) + mapOf(
                            "code" to formatProjectCode(responseCode),
                            "responseCode" to responseCode,
                            "responseMessage" to exception.responseMessage,
                            "faultDomain" to DolphinFaultDomain.DORE.value,
                            "errorDomain" to errorCode.domain.value,
                            "errorCode" to errorCode.value
                        )
                    ),
                    exception
                )
            }
            reportIDLFailure(
                context = context,
                faultDomain = DolphinFaultDomain.DORE,
                errorCode = errorCode,
                responseCode = responseCode,
                errorMsg = exception.responseMessage
            )
            // The exception is returned rather than thrown, so the caller can use it on the right
            // side of an elvis operator.
            return exception
        }

        /**
         * For example, a DolphinNetException with responseCode 401 gives 401, one with code 0
         * gives 0, and an IOException gives 0.
         */
        private fun Throwable.asProjectErrorCode(): Int {
            return when (this) {
                is DolphinNetException -> responseCode.takeIf { it != 0 } ?: return 0
                else -> 0
            }
        }

        private fun formatProjectCode(code: Int): String {
            // Pads the absolute value to five digits, so 401 becomes "00401" and -1 becomes
            // "00001". The sign is lost, which means -1 and 1 format the same way.
            return String.format("%05d", kotlin.math.abs(code))
        }
    }
}
