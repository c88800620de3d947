package com.dorvinia.cylavik.itnet.remote

import com.google.protobuf.MessageLite
import com.zentezo.component.itnet.base.utils.LogUtils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A protobuf request sent through ITNet whose answer is awaited as a coroutine [Deferred]: the
 * response builder when the task ends without error, else a [TaskException] (errType 2 on
 * timeout). Send once per instance.
 */
open class PBCoTask<T : MessageLite.Builder, R : MessageLite.Builder>(
    request: T,
    resp: R,
) : PBTaskWrapper<T, R>(request, resp) {

    companion object {
        private const val TAG = "PBCoTask"
        private val timerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    private val out = CompletableDeferred<R>()
    private var timer: Job? = null

    fun sendAsync(timeout: Long = DEFAULT_REQ_TIMEOUT): Deferred<R> {
        val realTimeout = properties.getLong("timeout", timeout)
        timer = timerScope.launch {
            delay(getSafeTimeout(realTimeout) + 1000)
            if (out.isCompleted) return@launch
            out.completeExceptionally(TaskException(-1, op, 2, -1))
            TaskHandler.cancel(this@PBCoTask)
        }
        ITNetSvcProxy.enqueueTask(this)
        return out
    }

    override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) {
        if (out.isCompleted) return
        timer?.cancel()
        val id = if (taskId == -1) getTaskId() else taskId
        LogUtils.info(TAG, "PTW.onTaskEnd: taskId=$id;cmdId=$op, errType=$errType, errCode=$errCode")
        if (errCode == 0 && errType == 0) {
            out.complete(mResponse)
        } else {
            out.completeExceptionally(TaskException(id, op, errType, errCode))
        }
    }
}
