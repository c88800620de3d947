/*
 * Runs a request through its interceptor chains and then hands it to the first protocol handler
 * that accepts it, recording the outcome on a Task. execute creates and registers the Task.
 * processCall links the request's chains and the built-in tail chains into one list that ends in
 * this object. proceed, reached as the last link, picks a handler and completes the task. The
 * handler is always found through canProxy, including for cancellation, websocket state and
 * preconnect.
 */
package com.zentezo.component.itnet.transport

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.base.exception.ITNetExceptionInterface
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Call
import com.zentezo.component.itnet.transport.interfaces.UnrecoverableException
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.ChainWeaver
import com.zentezo.component.itnet.transport.interfaces.chain.InternalChain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import com.zentezo.component.itnet.transport.interfaces.httpReporter
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Kept in the task's property map under "response"; assigning null leaves any earlier value in
 * place.
 */
internal var Task.response: Response?
    get() {
        return getProperty("response") as Response?
    }
    set(value) {
        value?.let {
            addProperty("response", it)
        }
    }

/**
 * Same property-map pattern under "net_channel"; null assignments are ignored.
 */
internal var Task.netChannel: String?
    get() {
        return getProperty("net_channel") as String?
    }
    set(value) {
        value?.let {
            addProperty("net_channel", it)
        }
    }

class RealCall(private val config: Config) : Call, InternalChain {

    /**
     * Set by processCall when this object is linked into a chain; as the last link it stays null.
     */
    override var next: InternalChain? = null

    /**
     * Built on first use, so the factory classes are loaded only when a handler is first needed.
     */
    private val proxies by lazy {
        return@lazy ProtocolProxyDiscovery().buildList()
    }

    private val tasks = mutableListOf<Task>()


    private fun cancelScope(task: Task) {
    }

    /**
     * Marks the task Completed with a failure and removes it from tasks; only
     * ITNetExceptionInterface errors reach the event listener.
     */
    private fun onCallFailed(task: Task, throwable: Throwable): Result<Response> {
        val result = Result.failure<Response>(throwable)
        task.status = Task.Status.Completed(result)
        tasks.remove(task)
        if (throwable is ITNetExceptionInterface) { // ITNet请求失败才上报
            task.eventListener.taskFailed(task, throwable)
        }
        return result
    }

    /**
     * Unlike onCallFailed, this does not notify the event listener.
     */
    private fun onCallSuccess(task: Task, response: Response): Result<Response> {
        val result = Result.success(response)
        task.status = Task.Status.Completed(result)
        tasks.remove(task)
        return result
    }

    /**
     * Only the first task whose original request has the same identifier is cancelled; with no
     * match nothing happens.
     */
    override suspend fun cancel(request: Request) {
        withContext(itNetSingleDispatcher) {
            tasks.firstOrNull { it.originalRequest.identifier == request.identifier }?.let { cancel(it) }
        }
    }

    /**
     * The reporter from Config is attached to every new task.
     */
    override suspend fun createAndAppendTask(request: Request): Task {
        val task = Task(request)
        withContext(itNetSingleDispatcher) { tasks.add(task) }
        task.httpReporter = config.httpReporter
        return task
    }

    /**
     * On success, the response is also stored on the task through the response extension.
     */
    override suspend fun execute(request: Request, buildInTailChains: List<Chain>): Result<Response> {
        return withContext(itNetSingleDispatcher) {
            LogUtils.debug(TAG, "execute: $request")
            val task = createAndAppendTask(request)
            val result = processCall(task, buildInTailChains)
            if (result.isSuccess) {
                task.response = result.getOrThrow()
            }
            LogUtils.debug(TAG, "execute success: ${result.isSuccess}")
            return@withContext result
        }
    }

    override suspend fun getHttpWsConnectionState(request: Request): WebsocketState? {
        // The created task is added to tasks and removed again once the state has been read.
        val task = createAndAppendTask(request)
        try {
            // Only the first handler that accepts the task is asked; with none the result is null.
            val httpWsProxy = proxies.firstOrNull { it.canProxy(task) }
            return httpWsProxy?.getHttpWsConnectionState(task.currentRequest)
        } finally {
            withContext(itNetSingleDispatcher) { tasks.remove(task) }
        }
    }

    /**
     * The task is removed at once when no flow is obtained; otherwise it is removed only when
     * collection of the returned flow completes.
     */
    override suspend fun preconnectHttpWs(request: Request): Flow<WebsocketStateInfo>? {
        val task = createAndAppendTask(request)
        val httpWsProxy = proxies.firstOrNull { it.canProxy(task) }
        val flow = httpWsProxy?.preconnect(task.currentRequest)
        if (flow == null) withContext(itNetSingleDispatcher) { tasks.remove(task) }
        return flow?.onCompletion { withContext(itNetSingleDispatcher) { tasks.remove(task) } }
    }

    /**
     * The handler's execute runs inside itNetSingleDispatcher, and its Result decides between
     * onCallSuccess and onCallFailed.
     */
    override suspend fun proceed(task: Task): Result<Response> {
        task.eventListener.taskStart(task)
        val proxy = proxies.firstOrNull { it.canProxy(task) }
        // With no proxy, the task completes as failed on itNetSingleDispatcher.
        proxy ?: return withContext(itNetSingleDispatcher) {
            onCallFailed(task, UnrecoverableException("no proxy can handle"))
        }
        return withContext(itNetSingleDispatcher) {
            val proxyResult = proxy.execute(task).apply { LogUtils.debug(TAG, "proxy handle result: $this") }
            if (proxyResult.isSuccess) {
                onCallSuccess(task, proxyResult.getOrThrow())
            } else {
                // A failed Result carries its exception, which is passed on unchanged.
                onCallFailed(task, proxyResult.exceptionOrNull()!!)
            }
        }
    }

    /**
     * A task that is not Idle, such as one already Running or Completed, fails at once instead of
     * being run twice.
     */
    override suspend fun processCall(task: Task, buildInTailChains: List<Chain>): Result<Response> {
        if (task.status != Task.Status.Idle) {
            return onCallFailed(task, UnrecoverableException("task status is not idle"))
        }
        task.status = Task.Status.Running
        // Each chain is wrapped in a ChainWeaver, this object is appended last, and every link
        // then points to the next one. For request chains A and B and tail chain C, the order is
        // A, B, C, then this object, whose next becomes null.
        val internalChains = (task.currentRequest.chains + buildInTailChains).map { ChainWeaver(it) }
            .plus(this)
            .apply {
                forEachIndexed { index, interceptor -> interceptor.next = getOrNull(index + 1) }
            }
        // The chain starts on Dispatchers.IO; proceed later switches to itNetSingleDispatcher for
        // the handler call.
        return withContext(Dispatchers.IO) {
            internalChains.first().proceed(task)
        }
    }

    /**
     * Cancellation is passed to the first handler that accepts the task, on itNetSingleDispatcher.
     */
    override suspend fun cancel(task: Task) {
        withContext(itNetSingleDispatcher) {
            proxies.firstOrNull { it.canProxy(task) }?.cancel(task)
            cancelScope(task)
        }
    }

    companion object {
        private const val TAG = "RealCall"
    }

    /**
     * Settings shared by every task this call creates; the default reporter only logs the task and
     * error at debug level.
     */
    class Config {

        var httpReporter: (Task, Throwable?) -> Unit = { task, e ->
            LogUtils.debug("reporter", "httpReporter: $task, $e")
        }
    }
}
