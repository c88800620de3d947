/*
 * HttpTransport sends IDL tasks over HTTP through a chain-based dispatcher and returns each
 * decoded result to the task's callback. send resolves an ITNet for the task and builds a GET
 * request whose chain list holds context, IDL encoding, timeout, optional encryption, optional
 * traffic, URL selection, retry and network-status handling. It records the request in requestMap
 * under the task id and runs it on clientScope; cancel removes that entry and cancels the request.
 * Inside the dispatch, idlChain turns the request into a POST, passes it on, decodes the response,
 * fires the callback on the chosen dispatcher, reports metrics and clears the task's callback and
 * map entry. Several chain objects are cached in fields and shared across sends; the context and
 * URL center chains are rebuilt when the ITNet identity changes.
 */
package com.zentezo.itnet.lthrift.transport

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.base.policyValue
import com.zentezo.component.itnet.base.ext.flatCausesAndJoinToString
import com.zentezo.component.itnet.base.utils.BreadcrumbUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.dispatch.exception.NetworkUnavailableException
import com.zentezo.component.itnet.dispatch.strategy.identity.ITNetContextChain
import com.zentezo.component.itnet.dispatch.strategy.identity.getItNetIdentity
import com.zentezo.component.itnet.dispatch.strategy.mushroom.EncryptAlgoType
import com.zentezo.component.itnet.dispatch.strategy.mushroom.MushroomChain
import com.zentezo.component.itnet.dispatch.strategy.mushroom.encryptAlgoType
import com.zentezo.component.itnet.dispatch.strategy.mushroom.mushRoom
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryRequestChain
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryWithUrlsHandler
import com.zentezo.component.itnet.dispatch.strategy.retry.retryHandler
import com.zentezo.component.itnet.dispatch.strategy.retry.retryTime
import com.zentezo.component.itnet.dispatch.strategy.status.NetworkUnavailableChain
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.dispatch.strategy.traffics.TrafficsChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.urlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.urlIteratorFormatter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.urlModule
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.transport.netChannel
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.ip
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customPath
import com.zentezo.itnet.lthrift.TransferProtocol
import com.zentezo.itnet.lthrift.common.getTag
import com.zentezo.itnet.lthrift.service.Dispatcher
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.itnet.lthrift.service.ITParamEntity
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Task
import com.zentezo.itnet.lthrift.utils.CoroutineUtils
import com.zentezo.itnet.lthrift.utils.clientScope
import com.zentezo.itnet.lthrift.utils.dispatch

import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <p>
 * Transport Implementation With HTTP.
 * </p>
 */
class HttpTransport : LTransport, CoroutineScope {

    /**
     * Created on the first WEBSOCKET task and then shared by every later WEBSOCKET task sent
     * through this transport.
     */
    private var trafficsChain: TrafficsChain? = null
    /**
     * Maps a task id to the request built for it; entries are added in send and removed either by
     * cancel or when idlChain finishes the task, whichever comes first.
     */
    private val requestMap: ConcurrentHashMap<Long, Request> by lazy { ConcurrentHashMap() }
    /**
     * One instance is shared by all requests; when it fires, its callback cancels the original
     * request through dispatch.
     */
    private val timeoutChain = TimeoutChain {
        dispatch.cancel(it.originalRequest)
    }
    /**
     * Holds the URL center chain built for the identity stored in identityKey; the two fields are
     * always written together.
     */
    private var urlCenterChain: UrlCenterChain? = null
    private var identityKey: String? = null

    /**
     * Cached context chain, reused only while its itNetIdentity equals the identity of the ITNet
     * being sent for.
     */
    private var contextChain: ITNetContextChain? = null
    private var networkUnavailableChain: NetworkUnavailableChain? = null
    /**
     * Becomes true on the first send, so the policy tower is set up from the first ITNet seen and
     * no later ITNet is used for it.
     */
    private var policyInitialized = false

    /**
     * Runs on clientScope; when the id is absent because the task already finished or was
     * cancelled, remove returns null and nothing is cancelled or logged, so repeated cancels do
     * nothing.
     */
    override fun cancel(taskId: Long) {
        clientScope.launch {
            requestMap.remove(taskId)?.run {
                dispatch.cancel(this)

                LogUtils.warn(TAG, "cancel() the Task was cancelled, which taskId=$taskId")
            }
        }
    }

    /**
     * Looks up the ITNet for the task's appId and encryptKey, builds the chained request,
     * registers it, and returns without waiting for the call.
     */
    override fun send(idlTask: Task, header: Map<String, String>) {
        val itnet = ITNet.get(idlTask.appId, idlTask.encryptKey)
        LogUtils.info(TAG, "send() appId=${idlTask.appId}, hostApp=${idlTask.encryptKey}, itnetIdentity=${itnet.identity}")

        // Runs before any chain is built, so the dispatcher's policy tower is in place before the
        // first request is executed.
        initPolicyTower(itnet)

        val path = idlTask.requester.path
        val request = HttpRequest.build {
            customPath = path
            method(HttpRequest.Method.Get())
            addHeaders(header)
            // The task's stage is passed as a number of seconds to both the valid time and the
            // idle timeout; for example, a stage of 10 gives a 10-second limit for each.
            validTimeInterval(idlTask.stage, TimeUnit.SECONDS)
            idleTimeoutInterval(idlTask.stage, TimeUnit.SECONDS)
            // Marks the request as IDL, the same requestType value that the metrics in idlChain
            // report.
            setProperty("requestType", "IDL")
            // Chains are added in this order; idlChain forwards through nextChainHandler and acts
            // on the result returned, so the chains after it run inside its call.
            chains(ArrayList<Chain>().apply {
                add(getContextChain(itnet))
                add(idlChain(itnet, idlTask, path, header))
                add(timeoutChain)
                // The encryption chain is added only when the task asks for an algorithm other
                // than NONE, and the traffic chain only for WEBSOCKET tasks.
                getMushroomChain(itnet, idlTask)?.let { chain -> add(chain) }
                getTrafficsChain(idlTask)?.let { chain -> add(chain) }
                // this@build is the request builder; getUrlCenterChain writes urlModule,
                // retryHandler and the URL formatter onto it, so it must be called inside this
                // block before build finishes.
                add(getUrlCenterChain(itnet, this@build, urlIteratorFormatter(idlTask, path)))
                add(RetryRequestChain())
                add(getNetworkUnavailableChain())
            })
        }

        // Stored before execution is launched, so a cancel issued right after send returns can
        // already find the request.
        requestMap[idlTask.taskId] = request
        // Execution happens asynchronously on clientScope; results arrive only through the task
        // callback.
        clientScope.launch {
            dispatch.execute(request)
        }
    }

    /**
     * An Exception is passed through unchanged; any other Throwable becomes an ITException with
     * UNKNOW_EXCEPTION and its message, and a null throwable gives the message "unknown
     * exception".
     */
    private fun failCallBack(callback: MethodCallback<*>?, dispatcher: Dispatcher, e: Throwable?) {
        LogUtils.error(TAG, "failCallBack() e=${e?.message}")
        val exception = if (e is Exception) {
            e
        } else {
            ITException(
                ITException.UNKNOW_EXCEPTION,
                e?.message ?: "unknown exception"
            )
        }
        callback?.let {
            // For MAIN, onError is posted through this transport's own scope on Dispatchers.Main;
            // otherwise it runs on the calling thread inside the chain.
            if (dispatcher == Dispatcher.MAIN) {
                launch(Dispatchers.Main) {
                    callback.onError(exception)
                }
            } else {
                callback.onError(exception)
            }
        }
    }

    /**
     * Delivers the decoded content the same way failCallBack delivers errors: posted to Main for
     * MAIN, inline otherwise, and nothing when the callback is null.
     */
    private fun successCallback(callback: MethodCallback<Any?>?, dispatcher: Dispatcher, content: Any?) {
        callback?.let {
            if (dispatcher == Dispatcher.MAIN) {
                launch(Dispatchers.Main) {
                    callback.onSuccess(content)
                }
            } else {
                callback.onSuccess(content)
            }
        }
    }

    /**
     * Reuses the cached chain when the identities match; otherwise it builds one with the ITNet's
     * policy tower bridge and replaces the cache.
     */
    private fun getContextChain(itNet: ITNet): Chain {
        return contextChain?.takeIf { it.itNetIdentity == itNet.identity } ?: ITNetContextChain(
            itNet.identity,
            itNet.getPolicyTowerBridge()
        ).also { contextChain = it }
    }

    /**
     * Not cached: a new MushroomChain is built per request from the ITNet's mushRoom and the
     * task's algorithm.
     */
    private fun getMushroomChain(itNet: ITNet, idlTask: Task): Chain? {
        return if (idlTask.encryptAlgoType != EncryptAlgoType.NONE) {
            MushroomChain(itNet.mushRoom, idlTask.encryptAlgoType)
        } else {
            null
        }
    }

    /**
     * A single NetworkUnavailableChain is created lazily and shared by every request.
     */
    private fun getNetworkUnavailableChain(): Chain {
        return networkUnavailableChain ?: NetworkUnavailableChain().also {
            networkUnavailableChain = it
        }
    }

    private fun getTrafficsChain(idlTask: Task): Chain? {
        return if (idlTask.transferProtocol == TransferProtocol.WEBSOCKET) {
            trafficsChain ?: TrafficsChain("ITNet-IDL-Websocket").also { trafficsChain = it }
        } else {
            null
        }
    }

    private fun getUrlCenterChain(
        itNet: ITNet,
        builder: HttpRequest.Builder,
        formatter: UrlCenterChain.UrlIteratorFormatter
    ): Chain {
        // The cache key joins appId and hostApp with a bar; for example, appId "a" and hostApp "b"
        // give "a|b".
        val requestIdentity = "${itNet.identity.appId}|${itNet.identity.hostApp}"

        // These builder fields are set on every call, even when the cached chain is reused, so
        // each request carries its own formatter with its own task and path.
        builder.urlModule = UrlCenter.Module.REQ_RESP
        builder.retryHandler = RetryWithUrlsHandler()
        builder.urlIteratorFormatter = formatter
        // The cached URL center chain is reused only while identityKey matches the request
        // identity; a different identity replaces the cached one.
        return urlCenterChain?.takeIf { identityKey == requestIdentity }?.also {
            LogUtils.info(TAG, "getUrlCenterChain() reuse chain, requestIdentity=$requestIdentity, cachedIdentity=$identityKey")
        } ?: UrlCenterChain(itNet.urlCenter).also {
            urlCenterChain = it
            identityKey = requestIdentity
            LogUtils.info(TAG, "getUrlCenterChain() create chain, identity=$requestIdentity, urlCenterHash=${itNet.urlCenter.hashCode()}")
        }
    }

    /**
     * The flag is set before the bridge is checked, so when the first ITNet has no bridge, no
     * later call tries again.
     */
    private fun initPolicyTower(itNet: ITNet) {
        if (policyInitialized) return
        policyInitialized = true
        // The fully qualified name picks the dispatch module's Dispatcher, not the lthrift
        // Dispatcher imported for callbacks.
        itNet.getPolicyTowerBridge()?.let { com.zentezo.component.itnet.dispatch.Dispatcher.setupPolicyTower(it) }
    }

    // Maps the host list to at most three retry urls carrying the request path.
    private fun urlIteratorFormatter(idlTask: Task, path: String) = object : UrlCenterChain.UrlIteratorFormatter {
        override fun format(urls: List<String>): List<UrlCenterChain.UrlIteratorFormatter.RetryUrl> {
            LogUtils.debug(TAG, "urlIteratorFormatter original urls=$urls")
            // ITHost.getUrls adjusts the host list for the task's appId and transfer protocol
            // before the list is cut down.
            val newUrls = ITHost.getUrls(idlTask.appId, idlTask.transferProtocol, urls)
            // Each kept host becomes a RetryUrl of "host/path" plus the host; with five hosts h1
            // to h5 and path "p", only h1/p, h2/p and h3/p remain.
            val retryUrls = newUrls.take(3).map {
                UrlCenterChain.UrlIteratorFormatter.RetryUrl("$it/$path", it)
            }
            LogUtils.debug(TAG, "urlIteratorFormatter urls=$retryUrls")
            return retryUrls
        }
    }

    // Encodes the IDL parameters into a POST body, then decodes the response for the task callback.
    private fun idlChain(itNet: ITNet, idlTask: Task, path: String, header: Map<String, String>) = object : Chain() {
        override suspend fun requestToResponse(
            task: com.zentezo.component.itnet.transport.interfaces.Task,
            nextChainHandler: NextChainHandler
        ): Result<Response> {
            // Requests that are not HttpRequest pass on unchanged, and none of the IDL encoding,
            // callback or cleanup below runs for them.
            val httpRequest = task.currentRequest as? HttpRequest ?: return nextChainHandler.toNextChain(task, task.currentRequest)
            // The interceptor sees the path, headers and parameters before encoding, keyed by the
            // dispatch task's uuid.
            idlTask.interceptor?.onPrepare(task.uuid, path, ITParamEntity(path, header, idlTask.requester.parameters))
            val newHttpRequestBuilder = httpRequest.newBuilder()
            // The request is first built as GET and only becomes a POST here, per attempt, so the
            // encoded IDL parameters are produced inside the chain rather than when the task is
            // queued.
            // Any exception thrown while building the POST request or inside the later chains
            // lands here instead of escaping, so the callback, metrics and map cleanup below still
            // run once for this task.
            val callResult = runCatching {
                newHttpRequestBuilder.method(
                    HttpRequest.Method.Post(
                        RequestBody.ByteRequestBody(
                            "application/octet-stream;charset=UTF-8",
                            idlTask.protocol.encode2Byte(idlTask.requester.parameters.toMap())
                        )
                    )
                )
                val newHttpRequest = newHttpRequestBuilder.build()
                nextChainHandler.toNextChain(task, newHttpRequest)
            }
            // When the POST was built and forwarded without throwing, the downstream Result
            // decides whether this is a success or a failure.
            if (callResult.isSuccess) {
                val responseResult = callResult.getOrThrow()
                responseResult.onSuccess {
                    // Success values are treated as HttpResponse; only status 200 with a non-null
                    // body is decoded as the return type.
                    val httpResponse = it as HttpResponse
                    try {
                        val contentBytes = httpResponse.getBodyAsByteArray()
                        if (httpResponse.statusCode == 200 && contentBytes != null) {
                            val message = idlTask.protocol.decode<Any>(contentBytes, idlTask.requester.returnType)
                            // With a null interceptor the cast is never evaluated; with one set, a
                            // message that is not an ITResponse throws here and ends in the
                            // DECODE_EXCEPTION branch.
                            idlTask.interceptor?.onDecode(task.uuid, idlTask.requester.path, message as ITResponse<*>)
                            successCallback(idlTask.callback, idlTask.dispatcher, message)
                        } else {
                            // For a non-200 status the status code becomes the error code, and the
                            // message is the body text or, when the body is null, the response
                            // message; for example, 503 with no body gives code 503 and the
                            // response message.
                            val exception = ITException(httpResponse.statusCode, String(contentBytes ?: httpResponse.message.toByteArray()))
                            failCallBack(idlTask.callback, idlTask.dispatcher, exception)
                        }
                    } catch (e: Exception) {
                        // Failures while reading or decoding the body become DECODE_EXCEPTION,
                        // keeping the original message in the text.
                        val exception = ITException(ITException.DECODE_EXCEPTION, "read and decode fail: ${e.message}")
                        failCallBack(idlTask.callback, idlTask.dispatcher, exception)
                    }
                    // Metrics always receive the raw HTTP response, so the reported status
                    // reflects the transport even when decoding failed.
                    reportMetricsWithTryCatch(itNet, task, Result.success(it))
                    // With the callback cleared, any later failCallBack or successCallback for
                    // this task sees null and delivers nothing.
                    idlTask.callback = null
                    // Dropping the entry makes a later cancel for this task id do nothing.
                    requestMap.remove(idlTask.taskId)
                }.onFailure {
                    reportMetricsWithTryCatch(itNet, task, Result.failure(it))
                    failCallBack(idlTask.callback, idlTask.dispatcher, it)
                    idlTask.callback = null
                    requestMap.remove(idlTask.taskId)
                }
                // The downstream result is returned unchanged so earlier chains see the same
                // success or failure.
                return responseResult
            }
            // A failed runCatching always holds an exception, so the fallback throw is reached
            // only if that does not hold.
            val exception = callResult.exceptionOrNull() ?: throw Exception("unknown exception")
            reportMetricsWithTryCatch(itNet, task, Result.failure(exception))
            failCallBack(idlTask.callback, idlTask.dispatcher, exception)
            idlTask.callback = null
            requestMap.remove(idlTask.taskId)
            // The failure is rethrown after the callback and cleanup so the chains before this one
            // also see it.
            throw exception
        }

        // Wraps reportMetrics so a failure while collecting or sending metrics is logged and
        // reported instead of affecting the callback or the returned result.
        private fun reportMetricsWithTryCatch(
            itNet: ITNet,
            task: com.zentezo.component.itnet.transport.interfaces.Task,
            result: Result<Any?>
        ) {
            try {
                reportMetrics(itNet, task, result)
            } catch (e: Exception) {
                LogUtils.error(TAG, "reportMetricsWithTryCatch() e=${e.stackTraceToString()}")
                RdsUtils.reportUnExpectedResult("idl", "reportMetricsWithTryCatch", "${e.message}\n${e.stackTraceToString()}")
            }
        }

        private fun reportMetrics(itNet: ITNet, task: com.zentezo.component.itnet.transport.interfaces.Task, result: Result<Any?>) {
            // Only an explicit false turns metrics off; a missing policy value (null) still
            // reports.
            val metricsEnable = itNet.policyValue<Boolean>("metrics", "enable")
            if (metricsEnable == false) return
            val map = mutableMapOf<String, Any?>()
            map["transactionId"] = task.uuid
            val url = task.currentRequest.url
            // When the url cannot be parsed, scheme, domain and path are all reported as null
            // while the raw url is still recorded.
            val (scheme, domain, reqPath) = try {
                val uriObj = URI(url)
                Triple(uriObj.scheme, uriObj.host, uriObj.path)
            } catch (_: Exception) {
                Triple(null, null, null)
            }
            map["url"] = url
            map["scheme"] = scheme
            map["domain"] = domain
            map["path"] = reqPath
            map["ip"] = task.ip
            map["queueCost"] = task.metrics.dispatchTime
            map["dnsCost"] = task.metrics.dnsTime
            map["connCost"] = task.metrics.connectTime
            map["sslCost"] = task.metrics.sslTime
            map["sendCost"] = task.metrics.requestTime
            map["waitCost"] = task.metrics.waitTime
            map["responseCost"] = task.metrics.responseTime
            map["callCost"] = task.metrics.totalTime
            map["stage"] = task.stage.value
            map["isReuse"] = task.metrics.reuse
            val response = result.getOrNull() as? HttpResponse
            map["callStatus"] = response?.statusCode
            map["sendSize"] = task.metrics.requestBodySize
            map["recvSize"] = task.metrics.responseBodySize
            map["retry"] = task.retryTime
            map["method"] = (task.currentRequest as? HttpRequest)?.method?.value
            map["encryptStatus"] = (task.currentRequest as? HttpRequest)?.encryptAlgoType
            map["requestType"] = "IDL"
            map["netChannel"] = task.netChannel
            map["tenantAppId"] = task.getItNetIdentity()?.appId
            map["queueLabels"] = task.metrics.queueLabels.joinToString(",")
            // Foreground state is reported as 1 or 0, not as a boolean.
            map["isForeground"] = if (task.metrics.isForeground) 1 else 0
            val firstFailureThrowable = task.metrics.firstFailureThrowable
            // The first failure is recorded only when the task was retried at least once, so it
            // differs from the final error.
            if (task.retryTime > 0 && firstFailureThrowable != null) {
                map["firstErrDomain"] = firstFailureThrowable::class.java.name
                map["firstErrMsg"] = firstFailureThrowable.flatCausesAndJoinToString()
            }

            val exception = result.exceptionOrNull()
            // Error fields are filled when the call threw or the status is 400 or above; for
            // example, a 404 with no exception gives errCode 404 from the else branch.
            if (exception != null || (response?.statusCode ?: 0) >= 400) {
                // Response headers are flattened into "key=v1,v2;" pairs, one per header name, and
                // stay null when there is no response.
                val errRespHeader = response?.headersMultimap?.let { headers ->
                    buildString {
                        headers.forEach { (key, values) ->
                            append("$key=${values.joinToString(",")};")
                        }
                    }
                }
                map["errRespHeader"] = errRespHeader
                map["errDomain"] = exception?.javaClass?.name
                // Network-unavailable maps to -6, cancellation to -5, ITException to its own code,
                // and anything else to the response status or 0.
                map["errCode"] = when (exception) {
                    is NetworkUnavailableException -> -6
                    is TaskCancelledException -> -5
                    is ITException -> exception.code
                    else -> response?.statusCode ?: 0
                }
                map["errMsg"] = exception?.flatCausesAndJoinToString() ?: response?.message
            }

            RdsUtils.stat(
                "EVENT_NET_HTTP_END",
                map
            )
            // The breadcrumb and error event use ExceptionMapper's code when there is an
            // exception; otherwise they use the status code, or 0 without a response.
            val reportCode = if (exception != null) {
                ExceptionMapper.mapExceptionToCode(exception)
            } else {
                response?.statusCode ?: 0
            }
            BreadcrumbUtils.appendBreadcrumb(
                "network",
                "rome_idl_http",
                "IDL HTTP request ended",
                mapOf(
                    "url" to map["url"],
                    "method" to map["method"],
                    "reportCode" to reportCode
                ),
                false
            )

            // Every outcome except an exception-free 200 is reported as an APM error event; for
            // example, a 204 response is also reported.
            if (!(exception == null && response?.statusCode == 200)) {
                try {
                    val customMap = mutableMapOf<String, Any?>()
                    val keysToCopy = listOf(
                        "tenantAppId",
                        "errDomain",
                        "errMsg",
                        "stage",
                        "domain",
                        "ip",
                        "callCost",
                        "callStatus",
                        "retry",
                        "encryptStatus",
                        "requestType",
                        "sendSize",
                        "recvSize",
                        "errRespHeader",
                        "netChannel",
                        "scheme",
                        "url",
                        "method",
                        "queueLabels",
                        "firstErrDomain",
                        "firstErrMsg",
                        "path",
                        "hostApp",
                        "isForeground",
                    )
                    // Only the listed keys are copied from the metrics map; errCode is then
                    // replaced by reportCode and the transactionId is added as uniqueId.
                    RdsUtils.copyMetrics(map, customMap, keysToCopy)
                    customMap["errCode"] = reportCode
                    customMap["uniqueId"] = map["transactionId"]
                    // For an HTTP error the body is read again and kept as at most 500 UTF-8
                    // characters; an empty or null body gets a fixed placeholder.
                    if (response != null && response.statusCode >= 400) {
                        val bodyBytes = response.getBodyAsByteArray()
                        if (bodyBytes == null || bodyBytes.isEmpty()) {
                            customMap["errBody"] = "Empty or null body"
                        } else {
                            val errBodyString = String(bodyBytes, Charsets.UTF_8).take(500)
                            customMap["errBody"] = errBodyString
                        }
                    } else if (exception != null) {
                        customMap["errBody"] = "Error before receiving response: ${exception.message}"
                    }
                    RdsUtils.reportBreadcrumbEvent("EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP", customMap)
                } catch (e: Exception) {
                    LogUtils.error(TAG, "reportEvent EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP error: ${e.stackTraceToString()}")
                }
            }
        }
    }

    /**
     * The scope used by launch in the callback helpers takes its context from CoroutineUtils, with
     * Dispatchers.Main added per launch.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext

    companion object {
        /**
         * Log tag made from the library tag with ".HttpTransport" appended.
         */
        private val TAG = getTag() + ".HttpTransport"
    }
}
