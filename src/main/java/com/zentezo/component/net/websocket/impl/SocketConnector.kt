/*
 * Opens WebSocket connections to several candidate hosts for an app and returns the first one that
 * yields a non-null SocketContext. parallelConnect gets the hosts from resolveHosts and merges one
 * connectFlow per host. Each connectFlow wraps syncConnect2, which builds a SocketContext, starts
 * an OkHttp WebSocket and suspends until ConnectListener resumes it. The merged flow drops nulls,
 * takes one value and hands it to FirstResultCollector, which stores it in a Ref. The companion
 * keeps a process-wide url cache per app, keyed by transaction id.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.net.websocket.model.ConnConfige
import com.zentezo.itnet.dispatchcenter.DispatchCenterMgr
import com.dorvinia.cylavik.weaknetwork.stn.RequestExtend
import com.dorvinia.socket.network.common.getOrCreate
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request

class SocketConnector {

    companion object {
        internal val LOG_TAG = "${TAGUtils.TAG_WEBSOCKET}:SocketConnector"
        private val logTag = LOG_TAG
        /**
         * Maps appId to a map of transactionId to url, shared by every SocketConnector instance.
         */
        private val urlCache = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

        /**
         * Returns null when the app has no entry, or when its entry was cleared by a later
         * setBestUrl for another transaction.
         */
        fun getBestUrl(appId: String, transactionId: String): String? {
            return urlCache[appId]?.get(transactionId)
        }

        fun setBestUrl(appId: String, transactionId: String, url: String) {
            // Only the latest transaction's url is kept per app
            urlCache[appId]?.clear()
            urlCache.getOrCreate(appId) { ConcurrentHashMap() }[transactionId] = url
        }

    }

    /**
     * Wraps the single result of syncConnect2 in a flow, so that flatMapMerge can run one attempt
     * per host concurrently.
     */
    private suspend fun connectFlow(WSConnInfo: ConnInfo2, client: OkHttpClient): Flow<SocketContext?> =
        channelFlow<SocketContext?> {
            send(syncConnect2(WSConnInfo, client))
        }

    private fun resolveHosts(config: ConnConfige): Set<String> {
        val hosts = mutableSetOf<String>()
        // Throws if appId is null.
        var from = DispatchCenterMgr.instance.getPushUrls(config.appId!!)
        if (!from.isNullOrEmpty()) {
            LogUtils.debug(logTag, "use dispatch center(使用调度中心域名) ${config.appId}")
            from.forEach {
                hosts.add(it)
            }
        } else {
            if (!config.defaultHosts.isNullOrEmpty()) {
                LogUtils.debug(logTag, "use defaultHosts (使用默认域名 ${config.appId})")
                config.defaultHosts?.forEach {
                    if (!it.startsWith("ws://") && !it.startsWith("wss://")) {
                        hosts.add("ws://$it")
                    } else {
                        hosts.add(it)
                    }
                }
            }
        }
        return hosts
    }

    /**
     * The context is marked with connStatus 1 and onStart runs before the request is sent. The
     * request carries a RequestExtend tag of type PUSH.
     */
    private suspend fun syncConnect2(connInfo: ConnInfo2, client: OkHttpClient): SocketContext? =
        suspendCancellableCoroutine { cont ->
            LogUtils.info(logTag, "syncConnect() appId=${connInfo.appId}, url=${connInfo.url}")
            val socketContext = SocketContext.Builder().apply {
                hostApp(connInfo.hostApp)
                appId(connInfo.appId)
                deviceId(connInfo.deviceId)
                url(connInfo.url)
                connTime(connInfo.reqTime)
                transactionId(connInfo.transactionId)
                isReConnect(connInfo.isReConnect)
                connStatus(1)
            }.build()
            socketContext.onStart(socketContext)
            val requestExtend = RequestExtend()
            requestExtend.requestType = "PUSH"

            val request = Request.Builder()
                .get()
                .tag(RequestExtend::class.java, requestExtend)
                .url(connInfo.url)
                .build()
            // The listener resumes the continuation once the connection attempt settles
            client.newWebSocket(
                request,
                ConnectListener(
                    socketContext,
                    connInfo,
                    cont
                )
            )
        }

    /**
     * Connects to all candidate hosts at once and returns the first connection that succeeds.
     */
    suspend fun parallelConnect(
        config: ConnConfige,
        client: OkHttpClient,
        isReConnect: Boolean
    ): SocketContext? {
        val hosts = resolveHosts(config = config)
        // No host means no attempt is made at all.
        if (hosts.isEmpty()) {
            LogUtils.error(logTag, "parallelConnect error: socket hosts is empty ${config.appId}")
            return null
        }
        // One millisecond timestamp serves as the transaction id for every attempt in this call.
        val transactionId = System.currentTimeMillis().toString()

        val ref = Ref.ObjectRef<SocketContext?>()

        // flatMapMerge collects the host flows concurrently. Once take(1) has its first non-null
        // context, collection ends and the remaining attempts are cancelled.
        hosts
            .asFlow()
            .flatMapMerge {
                // reqTime is taken separately for each host as its flow is created.
                connectFlow(
                    ConnInfo2(
                        hostApp = config.hostApp ?: "",
                        appId = config.appId ?: "",
                        url = it,
                        deviceId = config.deviceId ?: "",
                        transactionId = transactionId,
                        reqTime = System.currentTimeMillis(),
                        isReConnect = isReConnect
                    ),
                    client = client
                )
            }
            .filter { it != null }
            .take(1)
            .collect(FirstResultCollector(ref = ref))

        // This is null when no attempt produced a context.
        return ref.element
    }

}
