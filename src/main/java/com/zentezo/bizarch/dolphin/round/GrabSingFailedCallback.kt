package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Applied to each DolphinRoundCallback in turn to report a failed grab with the controller's tag.
 */
internal class GrabSingFailedCallback(
    private val controller: DolphinRoundController
) : (DolphinRoundCallback) -> Unit {

    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(58814)
        notifyGrabFailed(callback)
        MethodTracer.o(58814)
    }

    private fun notifyGrabFailed(callback: DolphinRoundCallback) {
        MethodTracer.i(58813)
        // The tag is read at call time, so it reflects the controller's current value.
        callback.onGrabFailed(controller.logTag)
        MethodTracer.o(58813)
    }
}
