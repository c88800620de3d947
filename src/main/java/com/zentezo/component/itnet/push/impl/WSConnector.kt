/*
 * Opens push websockets to several candidate urls at once and keeps the first one that opens for a
 * connection attempt. parallelConnect gives every url a WSConnection sharing one transaction id,
 * and each url runs syncConnect through the companion's shared dispatcher and chain list. A
 * listener writes status, code, cost and socket into that WSConnection and forwards each event to
 * its callbacks. The bestUrl map, used under its own lock in onOpen, decides which open wins, and
 * later successful opens for the same transaction are disconnected with code 3002.
 */
package com.zentezo.component.itnet.push.impl

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.getPolicyTowerBridge
import com.zentezo.component.itnet.base.newTransactionId
import com.zentezo.component.itnet.base.ext.getOrCreate
import com.zentezo.component.itnet.base.ext.safeResume
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.strategy.identity.ITNetContextChain
import com.zentezo.component.itnet.dispatch.strategy.timeout.TimeoutChain
import com.zentezo.component.itnet.dispatch.strategy.traffics.TrafficsChain
import com.zentezo.component.itnet.push.common.tag
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketListener
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.take
import okio.ByteString

internal class WSConnector {
    companion object {
        val TAG = "$tag:WSConnector"

        /**
         * One dispatcher, created on first use, runs every push request, and the timeout chain
         * below cancels through it.
         */
        private val dispatcher by lazy {
            Dispatcher(RealCall.Config())
        }

        // 自定义 Chain
        private val trafficsChain = TrafficsChain("ITNet-Push")
        private val timeoutChain = TimeoutChain { task -> dispatcher.cancel(task.originalRequest) }
        /**
         * Plain mutable map, touched only inside the synchronized getChain.
         */
        private val itNetContextChainMap = mutableMapOf<String, Chain>()

        /**
         * Maps appId to (transaction id to winning url).
         */
        private val bestUrl = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

        private fun getBestUrl(appId: String, transactionId: String): String? {
            return bestUrl[appId]?.get(transactionId)
        }

        private fun setBestUrl(appId: String, transactionId: String, url: String) {
            // Clearing first keeps at most one transaction per appId, e.g. tx1 to url a is dropped
            // when tx2 records url b.
            bestUrl[appId]?.clear()
            bestUrl.getOrCreate(appId) {
                ConcurrentHashMap<String, String>()
            }[transactionId] = url
        }

        @Synchronized
        fun getChain(appId: String, hostApp: String?): List<Chain> {
            // Plain concatenation, so a null hostApp adds the text "null" to the key.
            val key = appId + hostApp
            val itNetContextChain = itNetContextChainMap[key] ?: let {
                val identity = ITNetIdentity(appId, hostApp)
                val policyTowerBridge = ITNet.get(appId, hostApp).getPolicyTowerBridge()
                ITNetContextChain(identity, policyTowerBridge).also {
                    itNetContextChainMap[key] = it
                }
            }

            // A new list on each call, with the cached context chain first, then timeout, then
            // traffics.
            return mutableListOf(
                itNetContextChain,
                timeoutChain,
                trafficsChain,
            )
        }
    }

    /**
     * 连接失败 return null，成功 return 上下文
     */
    private suspend fun syncConnect(context: WSConnection): WSConnection? = suspendCancellableCoroutine { continuation ->
        LogUtils.info(TAG, "syncConnect() appId=${context.appId}, url=${context.url}")
        // The start callback runs before the request is built or dispatched.
        context.onStart(context)
        WebsocketRequest.build {
            url(context.url)
            setProperty("requestType", "PUSH_WS")

            chains(getChain(context.appId, context.hostApp))

            listener(object : WebsocketListener {
                override fun onOpen(webSocket: WebsocketConn, response: HttpResponse) {
                    // Locks on the shared best url map, so opens from different urls are ordered
                    // against each other.
                    synchronized(bestUrl) {
                        // Both 101 and 200 count as an open; any other status is a failed connect
                        // with state 3 and a null result.
                        when (response.statusCode) {
                            101,
                            200 -> {
                                context.connStatus = 2
                                context.connCode = response.statusCode
                                context.webSocket = webSocket
                                context.connCost = System.currentTimeMillis() - context.connTime
                                // First open for this transaction wins. With urls a and b, if a
                                // opens first it records a and resumes with its context; when b
                                // opens, a url is already set, so b resumes null and is
                                // disconnected with 3002, which onClosed turns into state 5.
                                if (getBestUrl(context.appId, context.transactionId) == null) {
                                    setBestUrl(context.appId, context.transactionId, context.url)
                                    continuation.safeResume(context)
                                } else {
                                    continuation.safeResume(null)
                                    context.disConnect(3002)
                                }
                            }

                            else -> {
                                context.connStatus = 3
                                context.connCode = response.statusCode
                                context.webSocket = null
                                context.connCost = System.currentTimeMillis() - context.connTime
                                continuation.safeResume(null)
                            }
                        }
                        // Runs for every open, winning, losing or rejected, after the state fields
                        // are written.
                        context.onOpen(context, response)
                    }
                }

                override fun onClosed(webSocket: WebsocketConn, code: Int, reason: String?) {
                    LogUtils.warn(TAG, "onClosed(${context.url}) code=$code, reason=$reason")
                    // 3000 and 3002 give state 5, and 3002 is the code sent to losing parallel
                    // opens; any other code gives state 4.
                    when (code) {
                        3000,
                        3002 -> {
                            context.connStatus = 5
                        }

                        else -> {
                            context.connStatus = 4
                        }
                    }
                    context.onClosed(context, code, reason)
                }

                // Answers the peer's close with the same code and reason.
                override fun onClosing(webSocket: WebsocketConn, code: Int, reason: String?) {
                    webSocket.close(code, reason)
                }

                override fun onFailure(webSocket: WebsocketConn, t: Throwable?, response: HttpResponse?) {
                    // 上次状态是连接状态
                    if (context.connStatus == 2) {
                        context.connStatus = 4
                    } else {
                        context.connStatus = 3
                        context.connCost = System.currentTimeMillis() - context.connTime
                    }
                    // -1 when the failure came without a response.
                    context.connCode = response?.statusCode ?: -1
                    context.webSocket = null
                    continuation.safeResume(null)
                    context.onFailure(context, t, response)
                }

                override fun onMessage(webSocket: WebsocketConn, bytes: ByteString?) {
                    context.onMessage(context, bytes)
                }

                override fun onMessage(webSocket: WebsocketConn, text: String?) {
                    context.onMessage(context, text)
                }
            })
        }.let {
            // runBlocking holds the thread running this block until execute returns; the value of
            // syncConnect comes only from the listener resuming the continuation.
            runBlocking { dispatcher.execute(it) }
        }
    }

    /**
     * Wraps one connect as a flow of a single value so flatMapMerge can run several at once.
     */
    private fun connect(wsConnInfo: WSConnection): Flow<WSConnection?> = channelFlow {
        send(syncConnect(wsConnInfo))
    }

    /**
     * Returns null when config has no urls or no url opens; a missing hostApp, appId or deviceId
     * becomes an empty string.
     */
    suspend fun parallelConnect(config: ConnConfig, isReConnect: Boolean): WSConnection? {
        // 使用固定同一的 transaction id
        val transactionId = newTransactionId()

        // 所有地址同时进行连接
        return config.urls?.let {
            var wsConnection: WSConnection? = null
            // flatMapMerge collects the per-url flows concurrently, filterNotNull drops failed
            // attempts, and take(1) ends collection at the first open connection, cancelling the
            // remaining flows.
            it.asFlow()
                .flatMapMerge { url ->
                    connect(
                        Builder().setHostApp(config.hostApp ?: "")
                            .setAppId(config.appId ?: "")
                            .setDeviceId(config.deviceId ?: "")
                            .setUrl(url)
                            .setTransactionId(transactionId)
                            .setConnTime(System.currentTimeMillis())
                            .isReconnect(isReConnect)
                            .setConnStatus(1)
                            .build()
                    )
                }
                .filterNotNull()
                .take(1)
                .collect {
                    // take(1) lets one value through, so the first open connection is kept here.
                    if (wsConnection == null) {
                        wsConnection = it
                    } else {
                        // 取消正在请求的连接
                        it?.disConnect(3001)
                    }
                }
            // Null if no url opened before all flows ended.
            wsConnection
        }
    }
}
