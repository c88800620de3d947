package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class EnterConditionNotMetCallback(
    private val controller: DolphinRoundController
) : (DolphinRoundCallback) -> Unit {

    /**
     * Applied to each DolphinRoundCallback in turn to report that the enter condition was not met.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59064)
        notifyEnterConditionNotMet(callback)
        MethodTracer.o(59064)
    }

    private fun notifyEnterConditionNotMet(callback: DolphinRoundCallback) {
        MethodTracer.i(59063)
        // The tag is read at call time, so it reflects the controller's current value.
        callback.onEnterConditionNotMet(controller.logTag)
        MethodTracer.o(59063)
    }
}
