package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Delivers the completion result to each registered callback. A completion callback
 * that throws is logged and skipped so the remaining callbacks still run.
 */
internal class CompleteDispatch<T>(
    private val callbacks: List<ConchTaskManager.Callback<T>>,
    private val result: T,
    private val manager: ConchTaskManager<T>,
    private val traceID: String,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(80182)
        // Callbacks run in list order; a failure in one does not stop delivery to the ones after
        // it.
        for (cb in callbacks) {
            try {
                // A callback without an onComplete handler is skipped silently.
                cb.onComplete?.invoke(result)
            } catch (e: Exception) {
                logE(manager.TAG, "[TraceID:$traceID] onComplete callback failed", e)
            }
        }
        MethodTracer.o(80182)
    }
}
