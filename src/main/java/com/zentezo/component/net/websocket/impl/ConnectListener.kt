/*
 * Turns OkHttp WebSocket callbacks for one connection attempt into updates on a shared
 * SocketContext and a single result for a suspended coroutine. onOpen or onFailure resumes the
 * continuation with the context or null, and the isActive checks keep a later callback from
 * resuming it twice. An opened socket wins only if no best URL is stored yet for the ConnInfo2
 * cache keys. Close and message callbacks mostly just update status and pass through to the
 * context.
 */
package com.zentezo.component.net.websocket.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import kotlin.coroutines.resume

internal class ConnectListener(
    private val context: SocketContext,
    private val connInfo: ConnInfo2,
    private val continuation: CancellableContinuation<SocketContext?>
) :
    WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        MethodTracer.i(48163);
        // Close codes 3000 and 3002 give connStatus 5 and any other code gives 4; 3002 is the code
        // onOpen passes to disConnect when it drops a losing socket.
        if (code == 3000 || code == 3002) {
            context.connStatus = 5
        } else {
            context.connStatus = 4
        }
        context.onClosed(context, code, reason)
        MethodTracer.o(48163);
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        MethodTracer.i(48162);
        // Echoing the peer's code and reason answers the closing handshake, so OkHttp can then
        // report onClosed.
        webSocket.close(code, reason)
        MethodTracer.o(48162);
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        MethodTracer.i(48164);
        if (context.connStatus == 2) {
            // a failure after the connection was opened counts as closed
            context.connStatus = 4
        } else {
            // The attempt never opened, so connCost records how long it ran since connTime.
            context.connStatus = 3
            context.connCost = System.currentTimeMillis() - context.connTime
        }
        // With no HTTP response the status falls back to -1.
        context.status = response?.code ?: -1
        context.webSocket = null
        // The isActive check skips the resume if onOpen already resumed this coroutine or it was
        // cancelled.
        if (continuation.isActive) {
            continuation.resume(null)
        }
        context.onFailure(context, t, response)
        MethodTracer.o(48164);
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        MethodTracer.i(48160);
        context.onMessage(context, text)
        MethodTracer.o(48160);
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        MethodTracer.i(48159);
        // Locking on the shared SocketConnector.LOG_TAG object serializes onOpen across listeners,
        // so the getBestUrl check and the setBestUrl write below run as one step and only the
        // first opened socket per key is recorded.
        synchronized(SocketConnector.LOG_TAG) {
            // Only HTTP 101 or 200 counts as opened; a 403, for example, sets connStatus 3 and
            // status 403 and resumes with null.
            if (response.code != 101 && response.code != 200) {
                // error
                context.connStatus = 3
                context.status = response.code
                context.webSocket = null
                context.connCost = System.currentTimeMillis() - context.connTime
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                context.onOpen(context, response)
            } else {
                // connect successfully.
                context.connStatus = 2
                context.status = response.code
                context.webSocket = webSocket
                context.connCost = System.currentTimeMillis() - context.connTime
                val oldBestUrl = SocketConnector.getBestUrl(connInfo.cacheKey(), connInfo.cacheSubKey())
                if (oldBestUrl == null) {
                    SocketConnector.setBestUrl(connInfo.cacheKey(), connInfo.cacheSubKey(), context.url)
                    if (continuation.isActive) {
                        continuation.resume(context)
                    }
                } else {
                    // another connection already won, drop this one
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                    // Closing with 3002 makes this socket's later onClosed set connStatus 5.
                    context.disConnect(3002)
                }
                // onOpen reaches the context in both branches, after the coroutine has been
                // resumed.
                context.onOpen(context, response)
            }
        }
        MethodTracer.o(48159);
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        MethodTracer.i(48161);
        context.onMessage(context, bytes)
        MethodTracer.o(48161);
    }

}
