/*
 * Routes ws and wss HTTP tasks to pooled HttpWsConnection objects keyed by the request's custom
 * authority. A connection is reused while its websocket stage is below CLOSING; otherwise a new
 * one is created. Each new connection gets a watcher coroutine on the handler scope, which drops
 * it from the list once its state reaches CLOSING or later. cancel sets the task's futureCancelled
 * flag under the mutex, so an execute that has not yet checked it returns a cancellation failure.
 * disuse removes a connection and disconnects it when its active task count reaches zero, and
 * preconnect starts a connection early and exposes its state flow.
 */
package com.zentezo.component.itnet.transport.http.ws

import android.net.Uri

import com.zentezo.component.itnet.base.exception.ITNetException
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.customAuthority
import com.zentezo.component.itnet.transport.netChannel
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 默认ws的处理器，ws的默认处理器由okhttp接管
 */
class HttpWsProtocolHandler : ProtocolHandler {

    companion object {
        const val OK_LIB = "okhttp"
        const val TAG = "HttpWsProtocolHandler"
        const val PROPERTY_OKHTTP_FUTURE_CANCELLED = "okhttp_future_cancelled"
    }

    /**
     * Connections matched by url, each added together with a watcher coroutine that later removes
     * it.
     */
    private val connections = ArrayList<HttpWsConnection>()
    private val lock = Mutex()
    /**
     * The SupervisorJob keeps one failed watcher coroutine from cancelling the others in this
     * scope.
     */
    private val handlerScope = CoroutineScope(itNetSingleDispatcher + SupervisorJob())

    private fun getOrCreateConnection(customAuthority: String): HttpWsConnection {
        MethodTracer.i(76700)
        var connection =
            connections.firstOrNull { it.url == customAuthority && it.stateInfo.value.state.stage < WebsocketState.CLOSING.stage }
        if (connection == null) {
            connection = HttpWsConnection(customAuthority)
            connections.add(connection)
            handlerScope.launch {
                // Suspends until the first state with stage at or past CLOSING, then removes the
                // connection from the list.
                connection.stateInfo.first { it.state.stage >= WebsocketState.CLOSING.stage }
                connections.remove(connection)
            }
        }
        MethodTracer.o(76700)
        return connection
    }

    override fun canProxy(task: Task): Boolean {
        MethodTracer.i(76695)
        val wsLike = try {
            val uri = Uri.parse(task.currentRequest.url)
            task.currentRequest is HttpRequest &&
                    (uri.scheme == "ws" || uri.scheme == "wss")
        } catch (e: Exception) {
            MethodTracer.o(76695)
            return false
        }
        MethodTracer.o(76695)
        return wsLike
    }

    override fun cancel(task: Task) {
        MethodTracer.i(76697)
        LogUtils.debug(TAG, "cancelling ${task.currentRequest.url}")
        // The flag is set inside the shared mutex so execute's check sees it; the connection, if
        // one is found by the request url, handles the task itself.
        task.taskScope.launch {
            lock.withLock {
                task.futureCancelled = true
                connections.firstOrNull { it.url == task.currentRequest.url }?.cancel(task)
            }
        }
        MethodTracer.o(76697)
    }

    fun disuse(url: String) {
        MethodTracer.i(76701)
        handlerScope.launch {
            val connection = lock.withLock {
                connections.firstOrNull { it.url == url }?.also { connections.remove(it) }
            }
            // wait until the connection has no active tasks, then disconnect it
            if (connection != null) {
                // Calls disconnect(null) on every emission of zero; if activeTasksNumber is null,
                // the connection is removed but never disconnected here.
                connection.activeTasksNumber?.collect {
                    if (it == 0) {
                        connection.disconnect(null)
                    }
                }
            }
        }
        MethodTracer.o(76701)
    }

    /**
     * 建立连接
     */
    override suspend fun execute(task: Task): Result<Response> {
        MethodTracer.i(76696)
        task.netChannel = OK_LIB
        // Checked under the same mutex that cancel uses, so a cancel that gets the lock first
        // stops the task before any connection work.
        lock.withLock {
            if (task.futureCancelled) {
                LogUtils.debug(TAG, "task: $task cancelled")
                MethodTracer.o(76696)
                return Result.failure(TaskCancelledException())
            }
        }

        val request = task.currentRequest as HttpRequest
        val customAuthority = request.customAuthority
        // A null or empty authority fails the task, because connections are keyed by it.
        if (customAuthority.isNullOrEmpty()) {
            LogUtils.debug(TAG, "customAuthority is empty")
            MethodTracer.o(76696)
            return Result.failure(ITNetException("customAuthority is empty"))
        }
        var connection =
            connections.firstOrNull { it.url == request.customAuthority && it.stateInfo.value.state.stage < WebsocketState.CLOSING.stage }
        if (connection == null) {
            LogUtils.debug(TAG, "create new connection for task: $task")
            connection = HttpWsConnection(customAuthority)
            connections.add(connection)
            // Connection-setup events are reported and reuse is set to false only when a new
            // connection is created for this task.
            task.eventListener.dnsStart(task, task.currentRequest.url)
            task.eventListener.connectStart(task, null, null)
            task.metrics.reuse = false
            handlerScope.launch {
                connection.stateInfo.first { it.state.stage >= WebsocketState.CLOSING.stage }
                connections.remove(connection)
            }
            MethodTracer.o(76696)
            return connection.execute(task)
        } else {
            LogUtils.debug(TAG, "reuse connection for task: $task")
            task.metrics.reuse = true
            MethodTracer.o(76696)
            return connection.execute(task)
        }
    }

    override fun getHttpWsConnectionState(request: Request): WebsocketState? {
        MethodTracer.i(76699)
        val websocketState =
            connections.firstOrNull { it.url == request.url }?.stateInfo?.value?.state
        MethodTracer.o(76699)
        return websocketState
    }

    override fun preconnect(request: Request): Flow<WebsocketStateInfo>? {
        MethodTracer.i(76698)
        if (request !is HttpRequest) {
            MethodTracer.o(76698)
            throw IllegalArgumentException("preconnect request must be HttpRequest")
        }
        // requireNotNull throws IllegalArgumentException when the authority is null; the returned
        // flow lets callers observe the connection as it opens.
        val connection = getOrCreateConnection(requireNotNull(request.customAuthority))
        connection.tryEstablishConnection()
        val result = connection.stateInfo
        MethodTracer.o(76698)
        return result
    }
}
