/*
 * Runs request/response tasks over one OkHttp websocket to url. execute stores each task's
 * continuation on the task, then trySendData takes tasks in order from waitingTasks, builds each
 * payload with the task's sequence number on the IO pool, sends it and keeps the task in
 * receivingTasks, with at most six awaiting replies. Replies, cancellation, timeouts and
 * disconnect all finish a task through resumeWith, which resumes the stored continuation and drops
 * the task from both lists. Listener callbacks turn socket events into stateInfo values, which a
 * WebsocketStateCollector gathers from the moment the object is built.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.base.OkHttpClientHolder
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.UnrecoverableException
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketCloseException
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import com.zentezo.component.itnet.transport.utils.itnetScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * The connection is its own WebSocketListener, so OkHttp calls the overrides below for the socket
 * opened in tryEstablishConnection.
 */
class HttpWsConnection(val url: String) : WebSocketListener() {

    /**
     * Starts as IDLE, the only state in which tryEstablishConnection opens a socket; the close and
     * failure callbacks store their cause alongside the state.
     */
    val stateInfo = MutableStateFlow<WebsocketStateInfo>(WebsocketStateInfo(WebsocketState.IDLE))

    val activeTasksNumber: MutableStateFlow<Int> =
        MutableStateFlow<Int>(0)

    internal val waitingTasks: ArrayList<Task> = arrayListOf()

    /**
     * With 6 tasks already in receivingTasks, trySendData leaves a 7th in waitingTasks until
     * resumeWith removes one of the six.
     */
    private var maxReceivingTaskCount = 6

    internal val receivingTasks: ArrayList<Task> = arrayListOf()

    private val mutex = Mutex()

    /**
     * Starts at 1; per-task sequence values are stored on the task through setSeqNumber, and
     * trySendData fails any task that has none.
     */
    internal var seqNumber: Long = 1L

    private var sending = false

    /**
     * SupervisorJob keeps one failing child, such as a single send or resume, from cancelling the
     * others, including the state collector.
     */
    internal val connectionScope: CoroutineScope =
        CoroutineScope(itNetSingleDispatcher + SupervisorJob())

    /**
     * The continuation, timeout job and sequence number live in the task's own property map under
     * the companion keys, so they travel with the task rather than with this connection.
     */
    private fun setCancellableCoroutine(
        task: Task,
        coroutine: CancellableContinuation<Result<HttpResponse>>?
    ) {
        task.addProperty(PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE, coroutine)
    }

    private fun getCancellableCoroutine(task: Task): CancellableContinuation<Result<HttpResponse>>? {
        return task.getProperty(PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE)
    }

    private fun setTimeoutJob(task: Task, job: Job?) {
        task.addProperty(PROPERTY_HTTP_WS_TIMEOUT_JOB, job)
    }

    internal fun getTimeoutJob(task: Task): Job? {
        return task.getProperty(PROPERTY_HTTP_WS_TIMEOUT_JOB)
    }

    internal fun setSeqNumber(task: Task, number: Long?) {
        task.addProperty(PROPERTY_HTTP_WS_SEQUENCE, number)
    }

    internal fun getSeqNumber(task: Task): Long? {
        return task.getProperty(PROPERTY_HTTP_WS_SEQUENCE)
    }

    internal lateinit var webSocket: WebSocket

    init {
        // Runs on Dispatchers.Default rather than the connection's dispatcher, so collecting state
        // does not hold up queue work.
        connectionScope.launch(Dispatchers.Default) {
            stateInfo.collect(WebsocketStateCollector(this@HttpWsConnection))
        }
    }

    private fun onReceiveData(data: String) {
        // Hands the frame to the top-level onReceiveData together with this connection, off the
        // OkHttp reader thread.
        connectionScope.launch(Dispatchers.Default) {
            onReceiveData(this@HttpWsConnection, data)
        }
    }

    /**
     * Sends at most one task per run and then calls itself again, so the queue drains one task at
     * a time in order.
     */
    internal fun trySendData() {
        connectionScope.launch {
            LogUtils.info(
                TAG,
                "trySendData: $sending, state.value: ${stateInfo.value.state.name}, waitingTasks.size: ${waitingTasks.size}"
            )
            // The flag stays set across the IO serialization below, where this coroutine suspends
            // and another trySendData launch could otherwise start and send out of order.
            if (sending) {
                return@launch
            }
            if (stateInfo.value.state != WebsocketState.OPEN) {
                return@launch
            }

            if (waitingTasks.isEmpty()) {
                return@launch
            }

            if (receivingTasks.size >= maxReceivingTaskCount) {
                LogUtils.info(
                    TAG,
                    "trySendData, receivingTasks.size >= maxReceivingTaskCount, ${receivingTasks.size}"
                )
                return@launch
            }

            sending = true
            val task = waitingTasks.removeAt(0)
            val coroutine = getCancellableCoroutine(task)
            // A null continuation means execute has not stored it yet, so the task is put back at
            // the head of the queue and sent once execute stores it and calls trySendData.
            if (coroutine == null) {
                //continuation尚未保存，放回队列
                sending = false
                waitingTasks.add(0, task)
                return@launch
            }
            // The cast assumes every queued task carries an HttpRequest; any other request type
            // throws here.
            val request = task.currentRequest as HttpRequest
            val seq = getSeqNumber(task)
            if (seq == null) {
                LogUtils.error(TAG, "trySendData, sequence is null")
                // A task without a sequence number cannot be matched to a reply, so it is failed
                // instead of sent.
                resumeWith(task, Result.failure(UnrecoverableException("sequence is null")))
            } else {
                task.eventListener.requestStart(task)

                //耗时的地方，放在IO线程池序列化
                val finalData = withContext(Dispatchers.IO) {
                    request.buildSendPayload(seq)
                }

                LogUtils.info(TAG, "trySendData, final data: $finalData")

                //简单套个itnet的scope执行即可，不需要序列化
                itnetScope.launch {
                    webSocket.send(finalData)
                }

                LogUtils.info(TAG, "trySendData, send data success")

                task.eventListener.requestEnd(task, finalData.length.toLong())
            }
            sending = false
            // A task whose continuation was cleared by resumeWith while its payload was being
            // built is not tracked as awaiting a reply.
            if (getCancellableCoroutine(task) != null) {
                LogUtils.debug(TAG, "add task(${getSeqNumber(task)}) to receivingTasks")
                receivingTasks.add(task)
            }
            trySendData()
        }
    }

    /**
     * Runs later on connectionScope, so callers return before the task is finished; the
     * continuation is resumed with a success wrapping result, so a failure reaches execute as a
     * returned value rather than a thrown exception.
     */
    internal fun resumeWith(task: Task, result: Result<HttpResponse>) {
        connectionScope.launch {
            if (getCancellableCoroutine(task) != null) {
                LogUtils.debug(TAG, "task(${task.uuid}) resumeWith: $result")
            } else {
                LogUtils.warn(TAG, "null coroutine task(${task.uuid}) resumeWith: $result")
            }
            val timeoutJob = getTimeoutJob(task)
            timeoutJob?.cancel()
            getCancellableCoroutine(task)?.resumeWith(Result.success(result))
            task.getProperty<Job?>(PROPERTY_HTTP_WS_TIMEOUT_JOB)?.cancel()
            // Clearing the continuation makes later resumeWith calls for the same task skip the
            // resume and only log a warning, so a reply arriving after a timeout or cancel does
            // not resume twice.
            setCancellableCoroutine(task, null)
            waitingTasks.remove(task)
            receivingTasks.remove(task)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
        super.onOpen(webSocket, response)
        LogUtils.info(TAG, "onOpen: $url")
        stateInfo.value = WebsocketStateInfo(WebsocketState.OPEN)
        // The tag is the task passed to tryEstablishConnection, or null when none was given, in
        // which case no events are reported.
        val task = webSocket.request().tag(Task::class.java)
        if (task != null) {
            task.eventListener.dnsEnd(task, webSocket.request().url.toString(), null)
            task.eventListener.connectEnd(task, null, null, null)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.info(TAG, "onMessage: $text")
        super.onMessage(webSocket, text)
        onReceiveData(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        connectionScope.launch(Dispatchers.Default) {
            // Resolves to the one-argument private onReceiveData, so binary frames are decoded as
            // UTF-8 and then take the same path as text frames.
            onReceiveData(bytes.utf8())
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.info(TAG, "onClosing: $url")
        super.onClosing(webSocket, code, reason)
        stateInfo.value =
            WebsocketStateInfo(WebsocketState.CLOSING, WebsocketCloseException(code, reason))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.info(TAG, "onClosed: $url")
        super.onClosed(webSocket, code, reason)
        stateInfo.value =
            WebsocketStateInfo(WebsocketState.CLOSED, WebsocketCloseException(code, reason))

    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
        LogUtils.info(TAG, "onFailure: $url, ${t.stackTraceToString()}")
        super.onFailure(webSocket, t, response)
        // A failure moves straight to CLOSED, with the throwable instead of a close code.
        stateInfo.value = WebsocketStateInfo(WebsocketState.CLOSED, t)
    }

    fun tryEstablishConnection(task: Task? = null) {
        LogUtils.info(TAG, "enter tryEstablishConnection, connection state ${stateInfo.value}")
        // Only an IDLE connection connects; CONNECTING, OPEN, CLOSING and CLOSED all return
        // without action.
        if (stateInfo.value.state != WebsocketState.IDLE) {
            return
        }
        stateInfo.value = WebsocketStateInfo(WebsocketState.CONNECTING)
        // newBuilder keeps the shared client's settings and adds a 10 second ping so an idle
        // socket is kept alive or detected as dead.
        val newClient = OkHttpClientHolder.client.newBuilder()
            .pingInterval(10000, TimeUnit.MILLISECONDS)
            .build()
        val request = okhttp3.Request.Builder()
            .url(url).tag(
                Task::class.java,
                task
            )
            .header(
                "Sec-WebSocket-Protocol",
                "lthrift"
            )
            .build()

        LogUtils.info(TAG, "tryEstablishConnection: $url")
        // webSocket is first assigned here; disconnect and trySendData read it later.
        webSocket = newClient.newWebSocket(
            request, this
        )
    }

    /**
     * Both this launch and resumeWith's own launch are asynchronous, so cancel returns before the
     * task is failed.
     */
    suspend fun cancel(task: Task) {
        connectionScope.launch {
            resumeWith(task, Result.failure(TaskCancelledException("cancel")))
        }
    }

    suspend fun disconnect(throwable: Throwable?) {
        LogUtils.info(TAG, "$url: disconnect: $throwable")
        withContext(itNetSingleDispatcher) {
            // The concatenation copies both lists, so the clears below do not change the tasks
            // being failed; resumeWith's own removals run later and find nothing left.
            val tasks = waitingTasks + receivingTasks
            tasks.forEach { task ->
                resumeWith(
                    task,
                    Result.failure(throwable ?: TaskCancelledException("connection closed"))
                )
            }
            waitingTasks.clear()
            receivingTasks.clear()
            // 1000 is the normal-closure code, and the close callbacks then update stateInfo.
            webSocket.close(1000, "OK")
            connectionScope.launch {
                delay(3000)
            }
        }
    }

    /**
     * The result is a Result<HttpResponse> returned as Result<Response>; the catch and the finally
     * each schedule ActiveTasksDecrementer, and only one of them runs for a given call.
     */
    suspend fun execute(task: Task): Result<Response> {
        try {
            withContext(itNetSingleDispatcher) {
                ExecuteTaskAction(task, this@HttpWsConnection)()
            }
        } catch (e: CancellationException) {
            // The caller was cancelled after the task was queued and before its continuation was
            // stored; trySendData keeps such a task at the head of the queue, so it is removed
            // here and the next waiting task is tried.
            resumeWith(task, Result.failure(TaskCancelledException("cancel")))
            trySendData()
            connectionScope.launch {
                ActiveTasksDecrementer(this@HttpWsConnection)()
            }
            throw e
        }
        val result = try {
            suspendCancellableCoroutine<Result<HttpResponse>> { continuation ->
                setCancellableCoroutine(task, continuation)
                // A task cancelled beforehand is failed at once; trySendData is still called so
                // the next waiting task is sent.
                if (!task.futureCancelled) {
                    continuation.invokeOnCancellation(CancelTaskHandler(this@HttpWsConnection, task))
                    val timeout = task.currentRequest.idleTimeoutInterval
                    // With no idle timeout the task waits until a reply, cancellation or
                    // disconnect resumes it.
                    if (timeout != null) {
                        val timeoutMillis = timeout
                        LogUtils.info(TAG, "task(${task.uuid}) set timeout: $timeoutMillis")
                        setTimeoutJob(task, task.taskScope.async {
                            TimeoutWaiter(timeoutMillis, this@HttpWsConnection, task)()
                        })
                    }
                } else {
                    resumeWith(task, Result.failure(TaskCancelledException("cancel")))
                }
                trySendData()
            }
        } finally {
            connectionScope.launch {
                ActiveTasksDecrementer(this@HttpWsConnection)()
            }
        }
        LogUtils.debug(TAG, "task execute returned: ${task.uuid}")
        return result
    }

    companion object {

        private const val TAG = "HttpWsConnection"

        private const val PROPERTY_HTTP_WS_TIMEOUT_JOB = "http_ws_timeout_job"

        private const val PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE = "http_ws_cancellable_coroutine"

        private const val PROPERTY_HTTP_WS_SEQUENCE = "http_ws_sequence"
    }
}
