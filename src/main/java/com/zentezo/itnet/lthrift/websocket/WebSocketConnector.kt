/*
 * Opens OkHttp websockets wrapped in WebSocket2 and forwards every socket event to a
 * ConnectionListener. connect suspends until onOpen or onFailure decides its result, whichever
 * comes first. parallelConnect runs one connect per url and returns whichever opens first. The
 * listener keeps getting events for a connection after connect has returned.
 */
package com.zentezo.itnet.lthrift.websocket

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Opens websocket connections and hands their events to a [ConnectionListener].
 */
class WebSocketConnector {

    /**
     * Opens one connection; answers it once open, or null when opening fails.
     */
    suspend fun connect(appId: String, url: String, client: OkHttpClient, listener: ConnectionListener): WebSocket2? =
        suspendCancellableCoroutine { continuation ->
            val connection = WebSocket2(appId, url)
            val start = SystemClock.elapsedRealtime()
            // A url that OkHttp cannot parse, for example one with no scheme, ends the call with
            // null before any socket is made.
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val socket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    // The socket is stored before the listener hears onOpen, so a listener that
                    // caches the connection at that point finds it usable.
                    connection.webSocket = webSocket
                    connection.connCost = SystemClock.elapsedRealtime() - start
                    listener.onOpen(connection, response)
                    // isActive keeps the continuation from being resumed twice or after
                    // cancellation; a failure after opening still reaches the listener but leaves
                    // the connection already returned alone.
                    if (continuation.isActive) continuation.resume(connection)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    listener.onMessage(connection, text)
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    listener.onMessage(connection, bytes)
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    listener.onClosing(connection, code, reason)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    listener.onClosed(connection, code, reason)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    listener.onFailure(connection, t, response)
                    if (continuation.isActive) continuation.resume(null)
                }
            })
            // Cancelling the waiting coroutine cancels the OkHttp socket as well, so an abandoned
            // connect does not go on opening.
            continuation.invokeOnCancellation {
                connection.cancel()
                socket.cancel()
            }
        }

    /**
     * Opens a connection to every url at once; answers the first that opens, or null when all
     * fail. The others stay open and serve later calls from the cache.
     */
    suspend fun parallelConnect(appId: String, urls: List<String>, client: OkHttpClient, listener: ConnectionListener): WebSocket2? {
        if (urls.isEmpty()) return null
        val first = CompletableDeferred<WebSocket2?>()
        // Counts the connects still running. The last one to finish completes with null, which
        // only counts if nothing opened, because a CompletableDeferred keeps its first value: with
        // three urls where the second opens, the caller gets that connection and the later null is
        // ignored.
        val pending = AtomicInteger(urls.size)
        // These coroutines are not children of the caller, so the losing connects keep running and
        // opening after the first result is returned.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        urls.forEach { url ->
            scope.launch {
                val connection = connect(appId, url, client, listener)
                if (connection != null) {
                    first.complete(connection)
                }
                if (pending.decrementAndGet() == 0) {
                    first.complete(null)
                }
            }
        }
        return first.await()
    }
}
