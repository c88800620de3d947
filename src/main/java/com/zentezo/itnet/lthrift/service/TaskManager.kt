/*
 * Singleton that turns a request into a numbered Task, builds its headers, hands it to the task's
 * own transport and returns a Future for cancelling. Cancellation goes back through cancelTask,
 * which asks that transport to cancel by taskId. The coroutine context is read from CoroutineUtils
 * on each access.
 */
package com.zentezo.itnet.lthrift.service

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.IDLConfig
import com.zentezo.itnet.lthrift.common.getTag
import com.zentezo.itnet.lthrift.utils.CoroutineUtils

import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * 功能：任务管理
 *
 */
class TaskManager private constructor() : CoroutineScope {

    /**
     * incrementAndGet makes the first taskId 1, and ids stay unique across threads.
     */
    private val idCreator: AtomicLong by lazy { AtomicLong(0) }

    override val coroutineContext: CoroutineContext
        get() {
            MethodTracer.i(75475)
            val coroutineContext = CoroutineUtils.coroutineContext
            MethodTracer.o(75475)
            return coroutineContext
        }

    fun cancelTask(task: Task) {
        MethodTracer.i(75478)
        LogUtils.warn(TAG, "cancel() The task was cancelled, which taskId is ${task.taskId}")
        task.transport.cancel(task.taskId)
        MethodTracer.o(75478)
    }

    /**
     * 创建任务并交由transport发送
     */
    fun enqueue2(config: IDLConfig, requester: Requester, callback: MethodCallback<Any?>?): Future {
        MethodTracer.i(75477)
        val taskId = idCreator.incrementAndGet()
        val appId = config.header.appId
        LogUtils.debug(TAG, "enqueue() appId=${appId}, task =$taskId, path=${requester.path}")
        val task = Task(taskId, config, callback, requester)
        // buildHeaders may throw ITException before send, so nothing is sent and no Future is
        // returned, though the taskId is already used.
        val headers = HeaderHelper.buildHeaders(task.header)
        task.transport.send(task, headers)
        val future = Future(task, this)
        MethodTracer.o(75477)
        return future
    }

    companion object {

        private val TAG = getTag() + ".TaskManager"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val taskManagerLazy = lazy { TaskManager() }

        val taskManager: TaskManager
            get() {
                MethodTracer.i(75446)
                val taskManager = taskManagerLazy.value
                MethodTracer.o(75446)
                return taskManager
            }
    }
}
