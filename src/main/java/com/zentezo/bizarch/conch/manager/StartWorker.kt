package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

/**
 * Fans a progress value out to the snapshot's callbacks through [executeCallback].
 *
 * Progress is throttled to drop updates arriving within PROGRESS_THROTTLE_MS of the
 * previous one, while still forcing the final `1.0` to be delivered.
 */
private fun <T> dispatchProgress(
    regRef: AtomicReference<List<ConchTaskManager.Callback<T>>>,
    lastProgressAt: AtomicLong,
    m: ConchTaskManager<T>,
    context: ConchSongResourceContext,
    fraction: Double,
) {
    // The snapshot is read per update, so callbacks registered later still receive progress; an
    // empty list costs no dispatch.
    val callbacks = regRef.get()
    if (callbacks.isEmpty()) return

    // The first update always passes, since the last-delivered time starts at 0.
    val now = System.currentTimeMillis()
    val previous = lastProgressAt.get()
    // A fraction of 1.0 or more bypasses the throttle, so the final progress is never dropped.
    if (now - previous < m.PROGRESS_THROTTLE_MS && fraction < 1.0) {
        return
    }
    // The check and the set are not atomic, so two concurrent updates may both pass the throttle.
    lastProgressAt.set(now)

    executeCallback {
        for (cb in callbacks) {
            try {
                cb.onProgress?.invoke(fraction)
            } catch (e: Exception) {
                logE(
                    m.TAG,
                    "[TraceID:${context.traceID}] onProgress callback failed",
                    e
                )
            }
        }
    }
}

/**
 * Worker coroutine body: runs the operation, converts a thrown exception into an
 * error result, snaps progress to 1.0 and reports `Finished` to the mailbox.
 */
internal suspend fun <T> ConchTaskManager<T>.startWorker(
    entry: ConchTaskManager.Entry<T>,
    context: ConchSongResourceContext,
    priority: TaskPriority,
    skipDecryption: Boolean,
    key: String,
    songID: String,
    active: Ref.IntRef,
) {
    val cbRef = entry.callbackSnapshot
    val lastProgressAt = AtomicLong(0L)

    // Any exception from operation becomes an error result so the Finished
    // message is still sent.
    val result = try {
        operation(
            context,
            priority,
            skipDecryption,
            { progress: Double -> dispatchProgress(cbRef, lastProgressAt, this, context, progress) }
        )
    } catch (e: Throwable) {
        logE(
            TAG,
            "[TraceID:${context.traceID}] operation threw | " +
                "key=$key, songID=$songID, active=${active.element}/${maxConcurrent}",
            e
        )
        errorResultFactory(context, ConchErrorCode.UNDEFINED, e.message.orEmpty())
    }

    // Snap progress to 1.0 regardless of success or failure.
    dispatchProgress(cbRef, lastProgressAt, this, context, 1.0)

    // This must run on every path, or the task would never be reported finished.
    mailbox.send(ConchTaskManager.Command.Finished(key, result))
}
