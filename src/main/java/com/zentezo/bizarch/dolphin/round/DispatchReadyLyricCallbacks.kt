/*
 * Implements a no-argument function that, when run, delivers one non-null lyric to every ready
 * callback, and each callback receives the same instance.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 派发 lyric 就绪回调。
 */
internal class DispatchReadyLyricCallbacks(
    private val readyLyricCallbacks: List<(DolphinRoundLyricModel) -> Unit>,
    private val lyric: DolphinRoundLyricModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58677)
        notifyReadyLyric()
        MethodTracer.o(58677)
    }

    private fun notifyReadyLyric() {
        MethodTracer.i(58676)
        // Callbacks fire in list order, so earlier listeners see the lyric first. A callback that
        // throws means the remaining ones are skipped.
        readyLyricCallbacks.forEach { callback ->
            callback.invoke(lyric)
        }
        MethodTracer.o(58676)
    }
}
