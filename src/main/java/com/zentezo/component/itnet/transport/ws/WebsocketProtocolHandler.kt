/*
 * Runs websocket tasks over OkHttp. canProxy accepts only websocket requests whose URL scheme is
 * ws or wss. execute opens the socket and resumes with a response that wraps the connection and a
 * shared flow of incoming messages as text, and cancel closes the socket. The socket and a
 * pending-cancel flag are kept as task properties, and cancel and execute take the same lock, so a
 * cancel that comes before execute is recorded and makes execute fail with TaskCancelledException.
 * Listener callbacks pass each event on to the request's listener in coroutines launched on the
 * task scope, and text and binary messages also go to the flow.
 */
package com.zentezo.component.itnet.transport.ws

import android.net.Uri
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.base.OkHttpClientHolder
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketResponse
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class WebsocketProtocolHandler : ProtocolHandler {
    /**
     * Serialises cancel and execute, so cancel either finds the stored socket or sets the flag
     * before execute checks it, never between the two.
     */
    private val lock = ReentrantLock()
    /**
     * Kept in the task's property bag and null until execute has created the socket; the cast
     * throws ClassCastException if a value of another type is stored under this key.
     */
    private var Task.call: WebSocket?
        get() {
            MethodTracer.i(75062);
            val get = getProperty(PROPERTY_OKHTTP_CALL) as WebSocket?
            MethodTracer.o(75062);
            return get
        }
        set(value) {
            MethodTracer.i(75063);
            addProperty(PROPERTY_OKHTTP_CALL, value)
            MethodTracer.o(75063);
        }

    // Set when cancel() arrives before the websocket call has been created
    private var Task.futureCancelled: Boolean
        get() {
            MethodTracer.i(75060);
            // Comparing with true treats a missing, null or non-Boolean property as not cancelled.
            val bool = getProperty<Any?>(PROPERTY_OKHTTP_FUTURE_CANCELLED) == true
            MethodTracer.o(75060);
            return bool
        }
        set(value) {
            MethodTracer.i(75061);
            addProperty(PROPERTY_OKHTTP_FUTURE_CANCELLED, value)
            MethodTracer.o(75061);
        }

    override fun canProxy(task: Task): Boolean {
        MethodTracer.i(75064);
        return task.currentRequest
            .run {
                try {
                    // Returning here leaves canProxy itself from inside the inline run block, so
                    // the following also block is skipped and the tracer must be closed on this
                    // path.
                    Uri.parse(url)
                } catch (e: Exception) {
                    MethodTracer.o(75064);
                    return false
                }
            }.run {
                // A null scheme, as with a relative URL, fails both checks, and the comparison is
                // case-sensitive.
                task.currentRequest is WebsocketRequest &&
                    (scheme == "ws" || scheme == "wss")
            }.also {
                MethodTracer.o(75064);
            }
    }


    override fun cancel(task: Task) {
        MethodTracer.i(75066);
        lock.withLock {
            // Reading the socket and setting the flag under the lock keeps this check atomic with
            // execute's own check and store.
            val call = task.call
            if (call != null) {
                LogUtils.debug(TAG, "cancelling task: $task")
                call.cancel()
            } else {
                LogUtils.debug(TAG, "cancelling task: $task failed, call is null")
                // Read by execute, which then resumes with TaskCancelledException without opening
                // a socket.
                task.futureCancelled = true
            }
        }
        MethodTracer.o(75066);
    }


    /**
     * Suspends only while the socket is being created, not until it opens; every path below
     * resumes the continuation exactly once.
     */
    override suspend fun execute(task: Task): Result<Response> =
        suspendCancellableCoroutine {
            lock.withLock {
                if (task.futureCancelled) {
                    LogUtils.debug(TAG, "task: $task cancelled")
                    it.resume(Result.failure(TaskCancelledException()))
                    return@suspendCancellableCoroutine
                }

                val req = (task.currentRequest as WebsocketRequest)

                // newBuilder keeps the shared client's other settings; for example pingInterval
                // 30000 sends a ping every 30 seconds, while null or zero or less keeps the shared
                // client's ping setting.
                val client = OkHttpClientHolder.client.newBuilder().apply {
                    req.pingInterval?.let { ping ->
                        if (ping > 0) {
                            pingInterval(ping, TimeUnit.MILLISECONDS)
                        }
                    }
                }.build()

                // With no replay or buffer, emit waits until every current collector takes the
                // value, and a value emitted with no collector is lost.
                val ms = MutableSharedFlow<String>()
                // The collector gets the flow before the socket is created, so it can start
                // collecting before the first message.
                req.messageFlowCollector?.invoke(ms)
                val listener = req.listener
                // Shared between the callbacks and the code after creation; a callback that runs
                // before the assignment below makes the wrapper itself.
                val webSocketConn = Ref.ObjectRef<WebsocketConn>()
                val call = try {
                    client.newWebSocket(
                        request = (task.currentRequest as WebsocketRequest).toOkHttpRequest(),
                        listener = object : WebSocketListener() {
                            // Synchronised on the listener object so callbacks on different
                            // threads see and set the shared wrapper one at a time.
                            @Synchronized
                            private fun WebSocket.getWebSocketConnOrWrapIt(): WebsocketConn {
                                MethodTracer.i(74942);
                                return (webSocketConn.element
                                    ?: WebsocketOkHttpConn(this@getWebSocketConnOrWrapIt).also {
                                        webSocketConn.element = it
                                    }).also {
                                    MethodTracer.o(74942);
                                }
                            }

                            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                                MethodTracer.i(74943);
                                LogUtils.debug(TAG, "task: $task onOpen")
                                // Launching on the task scope keeps listener work out of OkHttp's
                                // callback thread.
                                task.taskScope.launch {
                                    listener?.onOpen(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        response.toHttpResponse()
                                    )
                                }
                                MethodTracer.o(74943);
                            }

                            override fun onMessage(webSocket: WebSocket, text: String) {
                                MethodTracer.i(74944);
                                LogUtils.debug(TAG, "task: $task onMessage: $text")
                                task.taskScope.launch {
                                    // Emitted before the listener call, so the listener for this
                                    // message runs only after flow collectors have taken it.
                                    ms.emit(text)
                                    listener?.onMessage(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        text
                                    )
                                }
                                MethodTracer.o(74944);
                            }

                            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                                MethodTracer.i(74945);
                                LogUtils.debug(
                                    TAG,
                                    "task: $task onMessage: ${
                                        bytes.string(
                                            Charsets.UTF_8
                                        )
                                    }"
                                )
                                task.taskScope.launch {
                                    // The flow gets the bytes decoded as UTF-8, while the listener
                                    // receives the raw ByteString.
                                    ms.emit(bytes.string(Charsets.UTF_8))
                                    listener?.onMessage(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        bytes
                                    )
                                }
                                MethodTracer.o(74945);
                            }

                            override fun onClosing(
                                webSocket: WebSocket,
                                code: Int,
                                reason: String
                            ) {
                                MethodTracer.i(74946);
                                LogUtils.debug(TAG, "task: $task onClosing")
                                task.taskScope.launch {
                                    listener?.onClosing(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        code,
                                        reason
                                    )
                                }
                                MethodTracer.o(74946);
                            }

                            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                                MethodTracer.i(74947);
                                LogUtils.debug(TAG, "task: $task onClosed")
                                task.taskScope.launch {
                                    listener?.onClosed(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        code,
                                        reason
                                    )
                                }
                                MethodTracer.o(74947);
                            }

                            override fun onFailure(
                                webSocket: WebSocket,
                                t: Throwable,
                                response: okhttp3.Response?
                            ) {
                                MethodTracer.i(74948);
                                LogUtils.warn(
                                    TAG,
                                    "task: $task onFailure, response: ${response?.body?.string()}",
                                    t
                                )
                                task.taskScope.launch {
                                    listener?.onFailure(
                                        webSocket.getWebSocketConnOrWrapIt(),
                                        t,
                                        response?.toHttpResponse()
                                    )
                                }
                                MethodTracer.o(74948);
                            }
                        }
                    )
                } catch (e: Exception) {
                    LogUtils.debug(TAG, "task: $task failed, error: $e")
                    it.resume(Result.failure(e))
                    return@suspendCancellableCoroutine
                }
                // Stored under the lock, so any cancel from now on closes this socket.
                task.call = call
                webSocketConn.element = WebsocketOkHttpConn(call)

                WebsocketOkHttpConn(call).let { wsConn ->
                    val response = WebsocketResponse(
                        mutableMessageFlow = ms,
                        websocketConn = wsConn
                    )

                    // If the coroutine was cancelled while the socket was being set up, the socket
                    // is closed, and the resume that follows is ignored by the cancelled
                    // continuation.
                    if (it.isActive) {
                        it.resume(Result.success(response))
                    } else {
                        call.cancel()
                        it.resume(Result.failure(TaskCancelledException()))
                    }
                }
            }
        }

    companion object {
        const val TAG = "WebsocketProtocolHandler"
        /**
         * Property keys under which the socket and the pending-cancel flag are kept on each task.
         */
        private const val PROPERTY_OKHTTP_CALL = "okhttp_call"
        private const val PROPERTY_OKHTTP_FUTURE_CANCELLED = "okhttp_future_cancelled"
    }
}
