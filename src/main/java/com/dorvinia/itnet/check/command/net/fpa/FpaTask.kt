/*
 * Measures HTTP requests to a URL sent through an FPA proxy chain, producing one HttpResult per
 * attempt. The constructor builds an OkHttpClient whose proxy is the local FPA HTTP proxy port,
 * and it registers a chain built from the URL's chainId query, host and scheme with
 * FpaProxyService. run() then issues up to count sequential GETs, pausing interval ms after each
 * attempt that does not throw. During each call, onConnectEnd passes connection timings to
 * buildResult through the connectEvent field. stop() clears isRunning, so the loop exits after the
 * current attempt and run() returns null.
 */
package com.dorvinia.itnet.check.command.net.fpa

import android.net.Uri
import com.dorvinia.itnet.check.command.net.BaseNetCommand
import com.dorvinia.itnet.check.command.net.http.HttpEvent
import com.dorvinia.itnet.check.command.net.http.HttpEventListener
import com.dorvinia.itnet.check.command.net.http.HttpResult
import com.dorvinia.itnet.check.command.net.http.OnHttpListener
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import io.agora.fpa.proxy.FpaHttpProxyChainConfig
import io.agora.fpa.proxy.FpaProxyService
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * FPA代理链路网络质量检测任务
 *
 * 通过FPA代理链路对指定URL发起HTTP请求，收集连接耗时等指标结果。
 * 继承 [BaseNetCommand]，实现 [OnHttpListener] 以采集底层HTTP连接事件。
 */
class FpaTask(
    url: String,
    count: Int,
    interval: Long,
    isKeepAlive: Boolean
) : BaseNetCommand(), OnHttpListener {

    /**
     * The proxy chain is built from url only once, at construction, so assigning a new url later
     * changes the requests and results but not the registered chain host, port or chainId.
     */
    var url: String = url
    var count: Int = count
    var interval: Long = interval
    var isKeepAlive: Boolean = isKeepAlive

    private val tag: String = TAGUtils.TAG_CHECK + ".FpaTask"
    /**
     * Assigned in init, which runs after the properties declared above it, because buildClient
     * reads url through the parse helpers.
     */
    private var client: OkHttpClient?
    private var connectEvent: HttpEvent? = null
    private var attemptIndex: Int = 0

    // ========== 初始化 ==========

    init {
        client = buildClient(isKeepAlive, this)
    }

    companion object {
        /** OkHttp超时时间（秒） */
        private const val READ_TIMEOUT = 15L
    }

    override fun onError(line: String?) {
    }

    override fun onOutput(line: String?) {
    }

    // ========== 核心执行逻辑 ==========

    fun run(): List<HttpResult>? {
        isRunning = true
        attemptIndex = 0
        result = ArrayList<HttpResult>()

        var startTime = 0L
        // isRunning is checked only between attempts, so a stop() during a call waits for that
        // call to finish or hit the 15 s call timeout.
        while (isRunning && attemptIndex < count) {
            try {
                try {
                    val request = Request.Builder()
                        .url(url)
                        .build()

                    startTime = System.currentTimeMillis()
                    var response: Response? = null
                    response = client?.newCall(request)?.execute()
                    // Only status 200 counts as success; for example, a 204 or 404 is recorded
                    // with isCallSuccess=false.
                    val success = response != null && response.code == 200
                    val callCost = System.currentTimeMillis() - startTime

                    LogUtils.info(
                        tag,
                        "run() code=${response?.code}, isKeepAlive=$isKeepAlive, url=$url"
                    )
                    // Closing the response returns its connection to the pool, which lets the
                    // keep-alive client reuse it on the next attempt.
                    response?.close()
                    (result as MutableList<HttpResult>).add(buildResult(success, callCost))

                    // 请求间隔等待
                    runBlocking {
                        // runBlocking blocks the calling thread for interval ms. An attempt that
                        // throws skips this wait, so the next attempt follows with no pause.
                        delay(interval)
                    }
                } catch (e: Exception) {
                    // A failed attempt still adds a result, so a completed run holds exactly count
                    // entries.
                    val callCost = System.currentTimeMillis() - startTime
                    (result as MutableList<HttpResult>).add(buildResult(false, callCost))
                    LogUtils.error(tag, e)
                }
            } finally {
                attemptIndex++
            }
        }

        // A stopped run returns null instead of the partial list.
        return if (isRunning) result as List<HttpResult>? else null
    }

    override fun execute(): Any? {
        return run()
    }

    /**
     * 停止任务，使请求循环结束
     */
    override fun stop() {
        isRunning = false
    }

    // ========== 构建结果 ==========

    /**
     * 将OkHttp连接事件与请求结果组装为 [HttpResult]
     *
     * @param success   是否请求成功（HTTP 200）
     * @param totalCost 请求总耗时（毫秒）
     * @return 封装好的 [HttpResult]
     */
    private fun buildResult(success: Boolean, totalCost: Long): HttpResult {
        // onConnectEnd sets connectEvent during the call, and it is cleared here. A call that
        // opened no new connection, such as a keep-alive reuse, therefore gets zero costs and
        // takes isReused and isResponseChunked from isKeepAlive.
        return HttpResult(url).apply {
            remoteHostInfo = connectEvent?.remoteHostInfo
            connectionCost = connectEvent?.connectionCost ?: 0L
            dnsCost = connectEvent?.dnsCost ?: 0L
            isReused = connectEvent?.isReused ?: isKeepAlive
            firstPackageCost = connectEvent?.connectCost ?: 0L
            isResponseChunked = connectEvent?.isResponseChunked ?: isKeepAlive
            isCallSuccess = success
            this.totalCost = totalCost
        }.also {
            connectEvent = null
        }
    }

    // ========== OkHttp创建 ==========

    /**
     * 创建自定义OkHttpClient，支持连接池和FPA代理
     *
     * @param isKeepAlive          是否启用Keep-Alive（true:长连接池复用，false:短连接每次new）
     * @param onHttpEventListener  HTTP连接事件监听器
     * @return 构建好的 [OkHttpClient] 客户端
     */
    private fun buildClient(
        isKeepAlive: Boolean,
        onHttpEventListener: OnHttpListener?
    ): OkHttpClient {
        val builder = TekiOkHttp.newBuilder()

        // 连接池
        if (isKeepAlive) {
            // Keeps at most one idle connection for 3 minutes so consecutive attempts can reuse
            // it. The other branch keeps none idle, so each attempt opens a new connection.
            builder.connectionPool(ConnectionPool(1, 3, TimeUnit.MINUTES))
        } else {
            builder.connectionPool(ConnectionPool(0, 100, TimeUnit.MILLISECONDS))
        }

        // 超时
        builder.connectTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .callTimeout(READ_TIMEOUT, TimeUnit.SECONDS)

        // 协议
        val protocols = ArrayList<Protocol>()
        // OkHttp requires HTTP/1.1 in the list when HTTP/2 is offered. The list order gives the
        // preference.
        protocols.add(Protocol.HTTP_2)
        protocols.add(Protocol.HTTP_1_1)
        builder.protocols(protocols)

        // 事件监听
        if (onHttpEventListener != null) {
            TekiOkHttp.eventListener(
                builder,
                HttpEventListener(onHttpEventListener)
            )
        }

        // FPA代理
        val fpaHttpProxyChainConfig = FpaHttpProxyChainConfig.Builder()
            .addChainInfo(parseChainId(), parseHost(), defaultPort(), true)
            .fallbackWhenNoChainAvailable(false)
            .build()
        // The chain is registered before the proxy port is read, and every request from this
        // client is sent to that port on the loopback address.
        FpaProxyService.getInstance().setOrUpdateHttpProxyChainConfig(fpaHttpProxyChainConfig)
        builder.proxy(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    "127.0.0.1",
                    FpaProxyService.getInstance().getHttpProxyPort()
                )
            )
        )

        return builder.build()
    }

    /**
     * 从URL的query参数中解析chainId
     *
     * @return chainId 整数值，未找到时返回默认值 416
     */
    private fun parseChainId(): Int {
        if (url == null) return 416
        val chainId = Uri.parse(url).getQueryParameter("chainId")
        return if (chainId.isNullOrEmpty()) 416 else chainId.toInt()
    }

    /**
     * 从URL中提取域名或IP
     *
     * @return host字符串
     */
    private fun parseHost(): String {
        if (url == null) return ""
        return if (url.contains("://")) {
            Uri.parse(url).host ?: ""
        } else {
            url
        }
    }

    /**
     * 根据URL协议推断端口
     *
     * @return https→443, http→80
     */
    private fun defaultPort(): Int {
        val uri = Uri.parse(url)
        // Only the https scheme maps to 443; http, other schemes and scheme-less strings all give
        // 80. Any explicit port in the URL is ignored.
        return if (uri.scheme == "https") 443 else 80
    }

    override fun onConnectEnd(event: HttpEvent) {
        // Stored for the next buildResult call; if a call fires several connect events, only the
        // last one is kept.
        connectEvent = event
        LogUtils.debug(tag, "onConnectEnd() conn_cost=${event.connectCost}")
    }

    override fun onCallEnd(event: HttpEvent) {
        LogUtils.debug(tag, "onCallEnd() call_cost=${event.callCost}")
    }
}
