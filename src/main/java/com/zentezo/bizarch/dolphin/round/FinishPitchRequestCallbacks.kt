/*
 * Implements a no-argument function that, when run, passes one finished pitch result to every
 * waiting callback in list order.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 将 pitch 结果派发给所有等待回调。
 */
internal class FinishPitchRequestCallbacks(
    private val callbacks: List<(DolphinRoundPitchModel) -> Unit>,
    private val pitch: DolphinRoundPitchModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58793)
        notifyPitch()
        MethodTracer.o(58793)
    }

    private fun notifyPitch() {
        MethodTracer.i(58792)
        // With an empty list nothing is called. Otherwise the same pitch instance reaches each
        // callback.
        callbacks.forEach { callback ->
            callback.invoke(pitch)
        }
        MethodTracer.o(58792)
    }
}
