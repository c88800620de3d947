package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Applied to each DolphinRoundCallback in turn; every listener gets the same musicError instance.
 */
internal class MusicErrorCallback(
    private val controller: DolphinRoundController,
    private val musicError: DolphinRoundMusicError
) : (DolphinRoundCallback) -> Unit {

    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(58950)
        notifyMusicError(callback)
        MethodTracer.o(58950)
    }

    private fun notifyMusicError(callback: DolphinRoundCallback) {
        MethodTracer.i(58949)
        // The tag is read at call time, so listeners see the controller's current tag with the
        // error.
        callback.onMusicError(controller.logTag, musicError)
        MethodTracer.o(58949)
    }
}
