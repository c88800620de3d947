/*
 * Wraps a Dispatcher in a builder-style HTTP client and records metrics for each finished call.
 * Each verb method creates a RequestHandler bound to the shared dispatcher, the client's IO
 * coroutine scope, its identity and its policyTowerBridge. It runs the caller's block on that
 * handler and then sets the HTTP method. The handler turns its method, url, headers and chains
 * into an HttpRequest only when enqueue, enqueueWithLifecycle or execute is called. The
 * dispatcher's httpReporter gets each task with its error. It emits an end-of-call statistic and a
 * breadcrumb, and sends an error event unless the call finished with status 200 and no exception.
 */
package com.zentezo.component.itnet.http

import androidx.lifecycle.LifecycleOwner

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.itnet.base.isDozeMode
import com.zentezo.component.itnet.base.isLightDozeMode
import com.zentezo.component.itnet.base.isNetAvailable
import com.zentezo.component.itnet.base.ext.flatCausesAndJoinToString
import com.zentezo.component.itnet.base.utils.BreadcrumbUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.exception.NetworkUnavailableException
import com.zentezo.component.itnet.dispatch.strategy.identity.ITNetContextChain
import com.zentezo.component.itnet.dispatch.strategy.identity.getItNetIdentity
import com.zentezo.component.itnet.dispatch.strategy.mushroom.encryptAlgoType
import com.zentezo.component.itnet.dispatch.strategy.retry.retryTime
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.ip
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest.Method
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.transport.netChannel
import com.zentezo.component.itnet.transport.response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class ITNetHttpClient(
    private val identity: ITNetIdentity = ITNetIdentity("YOUR_APP_ID", "common-http"),
    private val policyTowerBridge: PolicyTowerBridge? = null,
) {

    /**
     * One dispatcher is shared by every handler this client creates. The whole reporter body is
     * wrapped in a try, so an exception while reporting goes to RdsUtils.reportUnExpectedResult
     * instead of escaping the reporter.
     */
    private val dispatcher: Dispatcher = Dispatcher(
            config = RealCall.Config().apply {
                httpReporter = reporter@{ task, error ->
                    try {
                        val response = task.response as? HttpResponse
                        // When the task's response is missing or is not an HttpResponse,
                        // callStatus is 0, and that 0 later feeds errCode and the success check.
                        val callStatus = response?.statusCode ?: 0
                        val metricsBodyMap = mutableMapOf<String, Any?>().apply {
                            this["transactionId"] = task.uuid
                            val url = task.currentRequest.url
                            // A URL that java.net.URL cannot parse leaves scheme, domain and path
                            // null instead of aborting the report; the raw url is still recorded.
                            val (scheme, domain, path) = try {
                                val u = java.net.URL(url)
                                Triple(u.protocol, u.host, u.path)
                            } catch (e: Exception) {
                                Triple(null, null, null)
                            }
                            this["tenantAppId"] = task.getItNetIdentity()?.appId
                            this["hostApp"] = task.getItNetIdentity()?.hostApp
                            this["url"] = url
                            this["scheme"] = scheme
                            this["domain"] = domain
                            this["path"] = path
                            this["ip"] = task.ip
                            this["queueCost"] = task.metrics.dispatchTime
                            this["dnsCost"] = task.metrics.dnsTime
                            this["connCost"] = task.metrics.connectTime
                            this["sslCost"] = task.metrics.sslTime
                            this["sendCost"] = task.metrics.requestTime
                            this["waitCost"] = task.metrics.waitTime
                            this["responseCost"] = task.metrics.responseTime
                            this["callCost"] = task.metrics.totalTime
                            this["stage"] = task.stage.value
                            this["isReuse"] = task.metrics.reuse
                            this["callStatus"] = response?.statusCode
                            this["sendSize"] = task.metrics.requestBodySize
                            this["recvSize"] = task.metrics.responseBodySize
                            this["retry"] = task.retryTime
                            this["method"] = (task.currentRequest as? HttpRequest)?.method?.value
                            this["encryptStatus"] =
                                (task.currentRequest as? HttpRequest)?.encryptAlgoType
                            this["requestType"] = "NORMAL"
                            this["netChannel"] = task.netChannel
                            // Reachability and foreground state are stored as ints, 1 for true and
                            // 0 for false.
                            this["isReachable"] = if (isNetAvailable()) 1 else 0
                            this["isForeground"] = if (task.metrics.isForeground) 1 else 0
                            this["queueLabels"] = task.metrics.queueLabels
                                .joinToString(",")
                            // Doze state is 1 for full doze, 2 for light doze and 0 otherwise;
                            // full doze is checked first, so it wins if both checks return true.
                            this["isDoze"] = if (isDozeMode()) 1 else if (isLightDozeMode()) 2 else 0
                            val firstThrowable = task.metrics.firstFailureThrowable
                            // The first failure is recorded only for a retried task that kept a
                            // throwable, for example retryTime 1 with a stored
                            // firstFailureThrowable.
                            if (task.retryTime > 0 && firstThrowable != null) {
                                this["firstErrDomain"] = firstThrowable::class.java.name
                                this["firstErrMsg"] = firstThrowable.flatCausesAndJoinToString()
                            }
                            // Error fields are added when an exception occurred or the status is
                            // 400 or above, so a 404 with no exception gets errCode 404 and errMsg
                            // from the response message.
                            if (error != null || callStatus >= 400) {
                                this["errRespHeader"] = response?.headersMultimap
                                    ?.let { map ->
                                        val sb = java.lang.StringBuilder()
                                        map.forEach { (k, it) ->
                                            sb.append("$k=${it.joinToString(",")};")
                                        }
                                        sb.toString()
                                    }
                                this["errDomain"] = error?.let { it::class.java.name }
                                this["errCode"] =
                                    if (error is NetworkUnavailableException) -6 else callStatus
                                this["errMsg"] =
                                    error?.flatCausesAndJoinToString() ?: response?.message
                            }
                        }
                        Statistic.out.stat("EVENT_NET_HTTP_END", metricsBodyMap)

                        // Exceptions are coded through ExceptionMapper here, so reportCode can
                        // differ from the -6 or status errCode stored in the statistic map.
                        val reportCode = when {
                            error != null -> ExceptionMapper.mapExceptionToCode(error)
                            else -> callStatus
                        }
                        // 面包屑生命周期：网络请求结束
                        BreadcrumbUtils.appendBreadcrumb(
                            "network",
                            "rome_common_http",
                            "Common HTTP request ended",
                            mapOf(
                                "url" to metricsBodyMap["url"],
                                "method" to metricsBodyMap["method"],
                                "reportCode" to reportCode
                            )
                        )
                        // Successful requests are not reported as errors
                        if (error == null && callStatus == 200) {
                            // Only an error-free 200 returns here; every other outcome, including
                            // other 2xx codes such as 204, goes on to the error event.
                            return@reporter
                        }
                        // Failures while building or sending the error event are logged under TAG
                        // and never reach the outer catch.
                        try {
                            val reportMap = mutableMapOf<String, Any?>()
                            // These keys are passed to RdsUtils.copyMetrics to choose which
                            // metrics go into the error event; errCode and uniqueId are set
                            // separately afterwards.
                            val tags = listOf(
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
                                "hostApp",
                                "path"
                            )
                            RdsUtils.copyMetrics(metricsBodyMap, reportMap, tags)
                            // errCode is computed again so that exceptions get the ExceptionMapper
                            // code instead of the -6 used in the statistic map.
                            reportMap["errCode"] =
                                error?.let { ExceptionMapper.mapExceptionToCode(it) } ?: callStatus
                            reportMap["uniqueId"] = metricsBodyMap["transactionId"]

                            if (response != null && response.statusCode >= 400) {
                                // For status 400 or above the body is decoded as UTF-8 and cut to
                                // its first 500 characters; a null or empty body gets a fixed text
                                // instead.
                                val b = response.getBodyAsByteArray()
                                if (b == null || b.isEmpty()) {
                                    reportMap["errBody"] = "Empty or null body"
                                } else {
                                    val str = String(b, Charsets.UTF_8).take(500)
                                    reportMap["errBody"] = str
                                }
                            } else if (error != null) {
                                // When there is no 400-or-above response, an exception's message
                                // becomes the errBody text; a non-200 status below 400 with no
                                // exception gets no errBody.
                                reportMap["errBody"] =
                                    "Error before receiving response: ${error.message}"
                            }
                            RdsUtils.reportBreadcrumbEvent("EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP",
                                reportMap)
                        } catch (e: Exception) {
                            LogUtils.error(
                                TAG,
                                "reportEvent EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP error: ${e.stackTraceToString()}"
                            )
                        }
                    } catch (e: Exception) {
                        RdsUtils.reportUnExpectedResult(
                            "http",
                            "httpReporter",
                            e.stackTraceToString()
                        )
                    }
                }
            }
        )

    /**
     * Holds a mutable description of one call in plain fields with no synchronization. Each
     * enqueue or execute call builds and dispatches a new request from the current fields.
     */
    class RequestHandler(
        private val dispatcher: Dispatcher,
        private val coroutineScope: CoroutineScope,
        private val identity: ITNetIdentity?,
        private val policyTowerBridge: PolicyTowerBridge?,
    ) {

        // This default is replaced by every verb method of the client after the caller's block has
        // run.
        var method: HttpRequest.Method = Method.Get()

        var url: String = ""
        private val headers: MutableMap<String, String> = mutableMapOf()

        private val chains: MutableList<Chain> = mutableListOf()

        // Builds a fresh HttpRequest from the current fields at send time. ITNetContextChain is
        // appended after the caller's chains, and the + creates a new list, so the stored chains
        // are left unchanged.
        private fun getRealRequest(): HttpRequest = HttpRequest.build {
            method(this@RequestHandler.method)
            url(this@RequestHandler.url)
            addHeaders(this@RequestHandler.headers)
            chains(this@RequestHandler.chains +
                ITNetContextChain(identity, policyTowerBridge))
        }

        // Failures pass through unchanged; a success whose value is not an HttpResponse throws
        // ClassCastException, because Result.map does not catch it.
        private fun Result<Response>.toHttpResponse(): Result<HttpResponse> =
            this.map { it as HttpResponse }

        // Gives the caller direct access to the live header map; entries added here are read when
        // the request is built.
        fun headers(builder: (MutableMap<String, String>) -> Unit) {
            builder.invoke(headers)
        }

        fun chains(builder: (MutableList<Chain>) -> Unit) {
            builder.invoke(chains)
        }

        // Runs the call in clientScope, so the callback is invoked on an IO dispatcher thread
        // rather than the caller's thread. The returned Job is the Deferred holding the raw
        // Result.
        fun enqueue(callback: (Result<HttpResponse>) -> Unit): Job {
            val realRequest = getRealRequest()
            return coroutineScope.async {
                val result = dispatcher.execute(realRequest)
                callback(result.toHttpResponse())
                result
            }
        }

        fun enqueueWithLifecycle(
            lifecycleOwner: LifecycleOwner,
            callback: (Result<HttpResponse>) -> Unit): Job {
            val realRequest = getRealRequest()
            val deferred = coroutineScope.async {
                val result = dispatcher.execute(realRequest)
                callback(result.toHttpResponse())
                result
            }
            // The observer stays registered until ON_DESTROY even after the call has finished;
            // cancelling the finished job at that point has no effect.
            val observer = LifecycleCancelObserver(deferred, lifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(observer)
            return deferred
        }

        // Suspends in the caller's coroutine instead of clientScope, so cancelling the caller
        // cancels the call and no callback is involved.
        suspend fun execute(): Result<HttpResponse> {
            val realRequest = getRealRequest()
            return dispatcher.execute(realRequest).toHttpResponse()
        }
    }

    /**
     * The caller's block runs before the verb methods set method, so a method assigned inside the
     * block is overwritten; for example, head(url) { method = Method.Get() } still sends HEAD.
     */
    private fun getRequestBuilder(
        url: String,
        block: (RequestHandler.() -> Unit)? = null): RequestHandler {
        return RequestHandler(
            dispatcher = dispatcher,
            coroutineScope = clientScope,
            identity = identity,
            policyTowerBridge = policyTowerBridge
        ).apply {
            this.url = url
            block?.invoke(this)
        }
    }


    fun head(
        url: String,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Head()
        }
    }


    fun get(
        url: String,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Get()
        }
    }

    fun post(
        url: String,
        requestBody: RequestBody,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Post(requestBody)
        }
    }

    fun put(
        url: String,
        requestBody: RequestBody,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Put(requestBody)
        }
    }

    /**
     * DELETE and OPTIONS accept a null body, unlike POST, PUT and PATCH.
     */
    fun delete(
        url: String,
        requestBody: RequestBody?,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Delete(requestBody)
        }
    }

    fun options(
        url: String,
        requestBody: RequestBody?,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Options(requestBody)
        }
    }

    fun patch(
        url: String,
        requestBody: RequestBody,
        block: (RequestHandler.() -> Unit)? = null,
    ): RequestHandler {
        return getRequestBuilder(url, block = block).apply {
            this.method = Method.Patch(requestBody)
        }
    }


    /**
     * SupervisorJob keeps one failed call from cancelling the others, and this class never cancels
     * the scope. It is declared after dispatcher but is only read by getRequestBuilder, after
     * construction.
     */
    private val clientScope = CoroutineScope(Dispatchers.IO
        .plus(SupervisorJob()))

    companion object {
        private const val TAG = "ITNetHttpClient"
    }
}
