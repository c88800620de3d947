/*
 * Implements a no-argument function that, when run, delivers one non-null pitch to every ready
 * callback, and each callback receives the same instance.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 派发 pitch 就绪回调。
 */
internal class DispatchReadyPitchCallbacks(
    private val readyPitchCallbacks: List<(DolphinRoundPitchModel) -> Unit>,
    private val pitch: DolphinRoundPitchModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58698)
        notifyReadyPitch()
        MethodTracer.o(58698)
    }

    private fun notifyReadyPitch() {
        MethodTracer.i(58697)
        // Callbacks fire in list order, so earlier listeners see the pitch first. A callback that
        // throws means the remaining ones are skipped.
        readyPitchCallbacks.forEach { callback ->
            callback.invoke(pitch)
        }
        MethodTracer.o(58697)
    }
}
