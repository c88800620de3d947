/*
 * Sends wrapped tasks as HTTP POST requests through one lazily built Dispatcher and reports
 * metrics for each attempt. init(appId) must run first: it stores the appId and builds the context
 * and URL-center chains that every request built by send needs. send serializes the task on an IO
 * coroutine and builds an HttpRequest with a fixed list of chains. It keeps the request in
 * pendingRequests while it runs, then gives the outcome back through the wrapper's buf2Resp and
 * onTaskEnd. cancel looks up a pending request by its taskId property, and reportMetricsChain
 * reports the outcome of every request that passes through it.
 */
package com.dorvinia.cylavik.itnet.remote

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.base.tryNumericConversion
import com.zentezo.component.itnet.base.ext.flatCausesAndJoinToString
import com.zentezo.component.itnet.base.utils.BreadcrumbUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.exception.NetworkUnavailableException
import com.zentezo.component.itnet.dispatch.strategy.identity.ITNetContextChain
import com.zentezo.component.itnet.dispatch.strategy.identity.getItNetIdentity
import com.zentezo.component.itnet.dispatch.strategy.mushroom.encryptAlgoType
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryRequestChain
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryWithUrlsHandler
import com.zentezo.component.itnet.dispatch.strategy.retry.retryTime
import com.zentezo.component.itnet.dispatch.strategy.retry.retryHandler
import com.zentezo.component.itnet.dispatch.strategy.status.NetworkUnavailableChain
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.UrlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.urlCenter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.urlIteratorFormatter
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.urlModule
import com.zentezo.component.itnet.dispatch.utils.ExceptionMapper
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.netChannel
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.ip
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.transport.utils.itnetScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.base.ITNetTaskWrapper

import io.reactivex.Scheduler
import io.reactivex.internal.schedulers.RxThreadFactory
import io.reactivex.schedulers.Schedulers

import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TaskHandler {

    /**
     * The delegated private property gets a generated JVM getter named getDispatcher, which would
     * clash with the function getDispatcher() below, so the getter is renamed.
     */
    @get:JvmName("dispatcherValue")
    private val dispatcher: Dispatcher by lazy { Dispatcher(RealCall.Config()) }
    /**
     * send's coroutines add and remove entries while cancel scans the list from another coroutine;
     * copy-on-write iteration works on a snapshot, so these can overlap without a
     * ConcurrentModificationException.
     */
    private val pendingRequests = CopyOnWriteArrayList<HttpRequest>()
    /**
     * This is an Rx Scheduler backed by a fixed pool of three threads whose names come from the
     * "itnet-io" thread factory.
     */
    val ioScheduler: Scheduler = Schedulers.from(
        Executors.newFixedThreadPool(3, RxThreadFactory("itnet-io"))
    )

    /**
     * The MethodTracer.i/o pair brackets the body, and every return path in this object calls the
     * matching o before it returns.
     */
    private fun getDispatcher(): Dispatcher {
        MethodTracer.i(69568)
        val value = dispatcher
        MethodTracer.o(69568)
        return value
    }

    /**
     * The appId stays empty until init runs. The URL formatter and the metrics chain read it when
     * a request runs, not when they are created, so they use the appId of the latest init.
     */
    private var appId: String = ""

    /**
     * Both chains stay null until init runs; the builder in send throws IllegalArgumentException
     * while either one is null.
     */
    private var contextChain: ITNetContextChain? = null
    private var urlCenterChain: UrlCenterChain? = null

    /**
     * Candidate URLs are built per request. The dispatched base URLs come first, then the policy
     * short links. Only entries starting with "http" are kept, at most three, and the path is
     * appended to each. For example, with urls [A, B], where B starts with "ftp", short links [C,
     * D, E], and path "/op/12", the result is A/op/12, C/op/12 and D/op/12. E is dropped by the
     * limit.
     */
    private fun createUrlIteratorFormatter(path: String): UrlCenterChain.UrlIteratorFormatter {
        MethodTracer.i(69570)
        val formatter = object : UrlCenterChain.UrlIteratorFormatter {
            override fun format(urls: List<String>): List<UrlCenterChain.UrlIteratorFormatter.RetryUrl> {
                MethodTracer.i(68662)
                val retryList = mutableListOf<UrlCenterChain.UrlIteratorFormatter.RetryUrl>()

                // 从策略塔服务获取 shortLinkURLs 配置
                val policyTowerBridge = ITNet.get(appId).getPolicyTowerBridge()
                // A missing bridge, a missing key or a value that is not a List all give an empty
                // list, so only the dispatched URLs are used.
                val envShortLinks = policyTowerBridge?.get("shortLink", "shortLinkURLs") as? List<String> ?: emptyList()
                LogUtils.debug(
                    "TaskHandler",
                    "urlIteratorFormatter env short links = $envShortLinks"
                )
                // The dispatched URLs go first in the concatenation, so under take(3) they win
                // over short links.
                val allUrls = urls + envShortLinks

                // 取前3个服务器且只处理http链接
                allUrls.filter { it.startsWith("http") }.take(3).forEach { baseUrl ->
                    val fullUrl = "$baseUrl$path"
                    retryList.add(UrlCenterChain.UrlIteratorFormatter.RetryUrl(fullUrl, baseUrl))
                }
                LogUtils.debug(
                    "TaskHandler",
                    "urlIteratorFormatter $urls urls=$retryList"
                )
                MethodTracer.o(68662)
                return retryList
            }
        }
        MethodTracer.o(69570)
        return formatter
    }

    /**
     * When the timeout strategy fires, the call's original request is cancelled through the shared
     * dispatcher.
     */
    private val timeoutChain = TimeoutChain { call ->
        MethodTracer.i(69392)
        getDispatcher().cancel(call.originalRequest)
        MethodTracer.o(69392)
    }

    private fun reportMetrics(appId: String, task: Task, result: Result<Response>) {
        MethodTracer.i(69576)
        reportHttpMetrics(appId, task, result)
        MethodTracer.o(69576)
    }

    /**
     * 上报 HTTP 指标和错误事件
     *
     * @param appId 用于读取策略配置的 appId
     * @param task 任务对象
     * @param result 请求结果
     */
    private fun reportHttpMetrics(appId: String, task: Task, result: Result<Response>) {
        MethodTracer.i(69573)
        // 检查是否启用指标上报（未配置时默认上报）
        val itNet = ITNet.get(appId)
        // The policy value becomes a nullable Boolean. An unset value gives null, a Boolean is
        // used as is, and other types go through tryNumericConversion. A failed conversion logs a
        // warning and gives null, and any thrown error also gives null.
        val shouldReport: Any? = try {
            val value = itNet.getPolicyTowerBridge()?.get("metrics", "enable")
            when {
                value == null -> null
                value is Boolean -> value
                else -> tryNumericConversion(value, Boolean::class.javaObjectType, "metrics", "enable") ?: run {
                    LogUtils.warn(
                        "PolicyTowerBridge",
                        "Type mismatch (ITNet.policyValue): metrics.enable expected " +
                            "${Boolean::class.javaObjectType.simpleName} but got ${value.javaClass.simpleName}"
                    )
                    null
                }
            }
        } catch (e: Throwable) {
            LogUtils.warn("PolicyTowerBridge", "policyValue error: metrics.enable - ${e.message}")
            null
        }
        // Only an explicit false stops reporting; null from an unset value or an error still
        // reports. MethodTracer.o is called before the early return to keep the trace pair
        // balanced.
        if (shouldReport == false) {
            MethodTracer.o(69573)
            return
        }
        val metricsProperties = mutableMapOf<String, Any?>()
        metricsProperties["transactionId"] = task.uuid
        val url = task.currentRequest.url
        // 尝试解析 URL 信息
        val (scheme, host, path) = try {
            val uri = URI(url)
            Triple(uri.scheme, uri.host, uri.path)
        } catch (e: Exception) {
            Triple(null, null, null)
        }
        metricsProperties["url"] = url
        metricsProperties["scheme"] = scheme
        metricsProperties["domain"] = host
        metricsProperties["path"] = path
        metricsProperties["ip"] = task.ip
        // 队列时间
        metricsProperties["queueCost"] = task.metrics.dispatchTime
        // DNS 解析时间
        metricsProperties["dnsCost"] = task.metrics.dnsTime
        // 建立连接时间
        metricsProperties["connCost"] = task.metrics.connectTime
        // SSL/TLS 握手时间
        metricsProperties["sslCost"] = task.metrics.sslTime
        // 发送时间
        metricsProperties["sendCost"] = task.metrics.requestTime
        // 等待服务器响应时间
        metricsProperties["waitCost"] = task.metrics.waitTime
        // 响应时间
        metricsProperties["responseCost"] = task.metrics.responseTime
        metricsProperties["callCost"] = task.metrics.totalTime
        metricsProperties["stage"] = task.stage.value
        metricsProperties["isReuse"] = task.metrics.reuse
        // resp is set only when the result succeeded and holds an HttpResponse; on failure it is
        // null and callStatus is reported as null.
        val resp = result.getOrNull() as? HttpResponse
        // 状态码
        metricsProperties["callStatus"] = resp?.statusCode
        // 发送数据大小
        metricsProperties["sendSize"] = task.metrics.requestBodySize
        // 接收数据大小
        metricsProperties["recvSize"] = task.metrics.responseBodySize
        // 重试次数（从 task 中获取）
        val retryCount = task.retryTime
        metricsProperties["retry"] = retryCount
        metricsProperties["method"] = (task.currentRequest as? HttpRequest)?.method?.value
        metricsProperties["encryptStatus"] = (task.currentRequest as? HttpRequest)?.encryptAlgoType
        metricsProperties["requestType"] = "OP"
        metricsProperties["netChannel"] = task.netChannel
        metricsProperties["tenantAppId"] = task.getItNetIdentity()?.appId
        metricsProperties["hostApp"] = task.getItNetIdentity()?.hostApp
        metricsProperties["queueLabels"] = task.metrics.queueLabels.joinToString(",")
        metricsProperties["isForeground"] = if (task.metrics.isForeground) 1 else 0
        // 首次请求失败信息
        val firstFailureThrowable = task.metrics.firstFailureThrowable
        // The first failure's details are added only when at least one retry happened and that
        // failure was recorded.
        if (retryCount > 0 && firstFailureThrowable != null) {
            metricsProperties["firstErrDomain"] = firstFailureThrowable.javaClass.name
            metricsProperties["firstErrMsg"] = firstFailureThrowable.flatCausesAndJoinToString()
        }
        val exception = result.exceptionOrNull()
        // The && binds tighter than ||, so error fields are added for any exception, or for a
        // response with status 400 or higher.
        if (exception != null || resp != null && resp.statusCode >= 400) {

            // 响应头
            val headersStr = resp?.headersMultimap?.entries?.joinToString("") { (key, values) ->
                "$key=${values.joinToString(",")};"
            }
            metricsProperties["errRespHeader"] = headersStr
            // 异常信息
            metricsProperties["errDomain"] = exception?.javaClass?.name
            // Examples: NetworkUnavailableException gives -6, TaskCancelledException gives -5, a
            // 404 response with no exception gives 404, and any other exception with no response
            // gives 0.
            metricsProperties["errCode"] = when {
                exception is NetworkUnavailableException -> -6
                exception is TaskCancelledException -> -5
                else -> resp?.statusCode ?: 0
            }
            val exMsg = exception?.flatCausesAndJoinToString()
            // A flattened exception cause chain takes priority; without an exception, the response
            // message is used.
            metricsProperties["errMsg"] = when {
                exception != null && exMsg != null -> exMsg
                resp != null -> resp.message
                else -> null
            }
        }
        // 上报 EVENT_NET_HTTP_END
        RdsUtils.stat(
            "EVENT_NET_HTTP_END",
            metricsProperties
        )
        // 添加结束 HTTP 请求的 breadcrumb
        val reportCode = when {
            // Unlike errCode above, exceptions here go through ExceptionMapper instead of the
            // fixed -5/-6 codes. This value goes into the breadcrumb and also replaces errCode in
            // the error event.
            exception != null -> ExceptionMapper.mapExceptionToCode(exception)
            resp != null -> resp.statusCode
            else -> 0
        }
        BreadcrumbUtils.appendBreadcrumb(
            "network",
            "rome_op_http",
            "OP HTTP request ended",
            mapOf(
                "url" to metricsProperties["url"],
                "method" to metricsProperties["method"],
                "reportCode" to reportCode
            )
        )
        // This condition is wider than the one for the error fields: any status other than 200
        // qualifies, and so does a missing response. For example, a 302 sends this event, but
        // without errDomain or errMsg, because those were set only for exceptions or status 400
        // and above.
        if (exception != null || resp?.statusCode != 200) {
            // 上报错误事件到 EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP
            try {
                // 构建 tekiErrorProperties
                val tekiErrorProperties = mutableMapOf<String, Any?>()
                // 复制 metricsProperties 中需要上报的字段
                RdsUtils.copyMetrics(
                    metricsProperties,
                    tekiErrorProperties,
                    listOf(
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
                )
                tekiErrorProperties["errCode"] = reportCode
                tekiErrorProperties["uniqueId"] = metricsProperties["transactionId"]
                // 获取错误响应体
                val responseBody = if (resp != null && resp.statusCode >= 400) {
                    val bytes = resp.getBodyAsByteArray()
                    if (bytes != null && bytes.isNotEmpty()) {
                        val string = String(bytes, Charsets.UTF_8)
                        string.take(500) // 只取前 500 字符
                    } else {
                        "Empty or null body"
                    }
                } else {
                    null
                }
                if (responseBody != null) {
                    tekiErrorProperties["errBody"] = responseBody
                }
                RdsUtils.reportBreadcrumbEvent(
                    "EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP",
                    tekiErrorProperties
                )
            } catch (e: Exception) {
                LogUtils.error(
                    "TaskHandler",
                    "reportEvent EVENT_INFRA_TEKI_APM_NET_ERROR_HTTP error: ${e.stackTraceToString()}"
                )
            }
        }
        MethodTracer.o(69573)
    }

    /**
     * The lookup runs later on an IO coroutine. Only a request still in pendingRequests can be
     * cancelled, so if send's coroutine has not added it yet, or it has already finished, nothing
     * happens. Only the first request with a matching taskId is cancelled.
     */
    fun cancel(taskWrapper: ITNetTaskWrapper?) {
        MethodTracer.i(69572)
        itnetScope.launch(Dispatchers.IO) {
            MethodTracer.i(68414)
            // 遍历查找，比较 taskId
            pendingRequests.firstOrNull {
                it.properties["taskId"] == taskWrapper?.getTaskId()
            }?.let { request ->
                getDispatcher().cancel(request)
            }
            MethodTracer.o(68414)
        }
        MethodTracer.o(69572)
    }

    /**
     * Each call replaces the appId and both chains, and requests built after that use the new
     * values.
     */
    fun init(appId: String) {
        MethodTracer.i(69569)
        this.appId = appId

        // 初始化 ITNetContextChain
        this.contextChain = ITNetContextChain(
            ITNetIdentity(appId),
            ITNet.get(appId).getPolicyTowerBridge(),
        )

        // 初始化 UrlCenterChain
        this.urlCenterChain = UrlCenterChain(ITNet.get(appId).urlCenter)
        MethodTracer.o(69569)
    }

    /**
     * The method returns true right away; the real outcome arrives later through onTaskEnd. The
     * (status, code) pairs are (2, -1) when serializing or the request fails, (0, 0) when parsing
     * succeeds, (4, buf2Resp result) when parsing returns nonzero, and (4, HTTP status) when
     * parsing throws.
     */
    fun send(taskWrapper: ITNetTaskWrapper): Boolean {
        MethodTracer.i(69571)
        LogUtils.info(
            "TaskHandler",
            "send taskWrapper=$taskWrapper, op=${taskWrapper.properties.getInt("op", 0)}"
        )

        // 在 itnetScope 中执行网络请求
        itnetScope.launch(Dispatchers.IO) {
            // 获取 op 和 cgiPath
            val op = taskWrapper.properties.getInt("op", -1)
            // The default path is built from op, so op 12 gives "/op/12", and a missing op gives
            // "/op/-1".
            val cgiPath = taskWrapper.properties.getString("cgiPath", "/op/$op")

            // 获取请求数据
            val requestData = taskWrapper.req2Buf(taskWrapper.getTaskId()) ?: run {
                taskWrapper.onTaskEnd(taskWrapper.getTaskId(), 2, -1)
                return@launch
            }

            // 构建 HttpRequest
            val httpRequest = HttpRequest.build {
                addHeader("version", "5")
                addHeader("x-flow-source", "ITNet-ShortLink-HTTP")
                method(
                    HttpRequest.Method.Post(
                        RequestBody.ByteRequestBody(
                            "application/octet-stream",
                            requestData
                        )
                    )
                )
                setProperty("taskId", taskWrapper.getTaskId())
                // The request URL is left empty here; the full candidate URLs come from the
                // formatter built from cgiPath.
                url("")
                urlModule = UrlCenter.Module.REQ_RESP
                retryHandler = RetryWithUrlsHandler()
                urlIteratorFormatter = createUrlIteratorFormatter(cgiPath)
                // 设置超时时间
                val timeout = taskWrapper.properties.getLong("timeout", 60000)
                LogUtils.debug("TaskHandler", "send timeout=$timeout")
                validTimeInterval(timeout, TimeUnit.MILLISECONDS)
                idleTimeoutInterval(timeout, TimeUnit.MILLISECONDS)
                // The order is fixed: context, metrics, timeout, URL center, retry,
                // network-unavailable. The metrics chain reports whatever result the chains after
                // it return. If init has not run, either elvis throws here, inside the coroutine.
                chains(
                    listOf(
                        contextChain ?: throw IllegalArgumentException("url center chain is null, please call ITNetSvcProxy.init() first"),
                        reportMetricsChain,
                        timeoutChain,
                        urlCenterChain ?: throw IllegalArgumentException("url center chain is null, please call ITNetSvcProxy.init() first"),
                        RetryRequestChain(),
                        NetworkUnavailableChain(),
                    )
                )
            }

            // 添加到 pendingRequests
            pendingRequests.add(httpRequest)

            // 执行请求
            val result = getDispatcher().execute(httpRequest)

            result.fold(
                onSuccess = { response ->
                    LogUtils.info(
                        "TaskHandler",
                        "send taskWrapper=$taskWrapper, op=${taskWrapper.properties.getInt("op", 0)}, success, result = ${(response as HttpResponse).statusCode}"
                    )
                    pendingRequests.remove(httpRequest)
                    // 解析响应并处理
                    try {
                        // A null body throws here and ends up in the catch below as (4, status).
                        // The earlier cast to HttpResponse in the log line smart-casts response,
                        // which is what makes statusCode usable in that catch.
                        val body = requireNotNull(response.getBodyAsByteArray())
                        val onTaskEnd = taskWrapper.buf2Resp(taskWrapper.getTaskId(), body, 0, body.size)
                        // A return value of 0 from buf2Resp means the response parsed; any other
                        // value is passed through as the task's error code.
                        if (onTaskEnd == 0) {
                            taskWrapper.onTaskEnd(taskWrapper.getTaskId(), 0, 0)
                        } else {
                            taskWrapper.onTaskEnd(taskWrapper.getTaskId(), 4, onTaskEnd)
                        }
                    } catch (e: Exception) {
                        taskWrapper.onTaskEnd(taskWrapper.getTaskId(), 4, response.statusCode)
                    }
                },
                onFailure = { exception ->
                    LogUtils.error(
                        "TaskHandler",
                        "send taskWrapper=$taskWrapper, op=${taskWrapper.properties.getInt("op", 0)}, fail, result = ${exception.message}"
                    )
                    pendingRequests.remove(httpRequest)
                    taskWrapper.onTaskEnd(taskWrapper.getTaskId(), 2, -1)
                }
            )
        }

        MethodTracer.o(69571)
        return true
    }

    /**
     * 路由模块回调：在路由链中记录上报指标
     */
    private val reportMetricsChain: Chain = object : Chain() {
        // The rest of the chain runs first, then the result is reported and returned unchanged.
        // Reporting errors are logged and reported as unexpected results, and they never replace
        // the request's result.
        override suspend fun requestToResponse(
            task: Task,
            nextChainHandler: NextChainHandler
        ): Result<Response> {
            MethodTracer.i(68981)
            val result = super.requestToResponse(task, nextChainHandler)
            try {
                reportMetrics(appId, task, result)
            } catch (e: Exception) {
                LogUtils.error("TaskHandler", "reportMetricsChain error: ${e.stackTraceToString()}")
                RdsUtils.reportUnExpectedResult("compat", "reportMetricsChain", e.stackTraceToString())
            }
            MethodTracer.o(68981)
            return result
        }
    }

}
