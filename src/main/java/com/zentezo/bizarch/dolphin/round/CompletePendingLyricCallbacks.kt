/*
 * Implements a no-argument function that, when run, reports a missing lyric by passing null to
 * every stored callback.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 向失败的 lyric 回调补发 lyric(null)。
 */
internal class CompletePendingLyricCallbacks(
    private val failedLyricCallbacks: List<(DolphinRoundLyricModel?) -> Unit>
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58658)
        notifyFailedLyric()
        MethodTracer.o(58658)
    }

    private fun notifyFailedLyric() {
        MethodTracer.i(58657)
        // Callbacks run in list order. An empty list does nothing, and a callback that throws
        // stops the ones after it.
        failedLyricCallbacks.forEach { callback ->
            callback.invoke(null)
        }
        MethodTracer.o(58657)
    }
}
