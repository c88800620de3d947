package com.dorvinia.cylavik.itnet.remote

import com.google.protobuf.MessageLite
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * A protobuf task awaited from coroutines: [sendAsync] queues it on the network proxy and answers
 * the response builder when the task ends well, or fails with a [TaskException].
 */
open class PBCoTask<R : MessageLite.Builder>(
    request: MessageLite.Builder,
    response: R,
) : PBTaskWrapper<MessageLite.Builder, R>(request, response) {

    private val result = CompletableDeferred<R>()

    override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) {
        if (errType == 0 && errCode == 0) {
            result.complete(mResponse)
        } else {
            val id = if (taskId == -1) getTaskId() else taskId
            result.completeExceptionally(TaskException(id, op, errType, errCode))
        }
    }

    fun sendAsync(): Deferred<R> {
        if (!ITNetSvcProxy.enqueueTask(this)) {
            result.completeExceptionally(TaskException(getTaskId(), op, 3, -1))
        }
        return result
    }

    /** Same as [sendAsync], under the names some callers use. */
    fun toDeferred(): Deferred<R> = sendAsync()

    fun asyncD(): Deferred<R> = sendAsync()

    /** Sends the task and awaits its response; null when the task fails. */
    suspend fun execute(): R? = runCatching { sendAsync().await() }.getOrNull()

    companion object {
        @JvmStatic
        fun <R : MessageLite.Builder> sendAsync(task: PBCoTask<R>): Deferred<R> = task.sendAsync()
    }
}
