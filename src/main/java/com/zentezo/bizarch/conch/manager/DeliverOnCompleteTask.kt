/*
 * Packages a completion callback with its result as a no-argument function; invoking it calls
 * notifyComplete, which hands the result to the callback.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 执行 onComplete 回调；回调抛出的异常只记录日志，不向外抛出。
 */
private class DeliverOnCompleteTask(
    private val onComplete: (ConchSongResourceResult) -> Unit,
    private val result: ConchSongResourceResult,
    private val manager: ConchMusicResourceManager,
    private val context: ConchSongResourceContext
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(70434)
        notifyComplete()
        MethodTracer.o(70434)
    }

    fun notifyComplete() {
        MethodTracer.i(70433)
        // An Exception thrown by the callback is logged with the manager's tag and the context's
        // trace ID instead of reaching the caller of invoke.
        try {
            onComplete(result)
        } catch (e: Exception) {
            logE(manager.TAG, "[TraceID:${context.traceID}] onComplete callback failed", e)
        }
        MethodTracer.o(70433)
    }
}
