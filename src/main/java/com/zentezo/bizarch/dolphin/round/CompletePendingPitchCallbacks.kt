/*
 * Implements a no-argument function that, when run, reports a missing pitch by passing null to
 * every stored callback.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 向失败的 pitch 回调补发 pitch(null)。
 */
internal class CompletePendingPitchCallbacks(
    private val failedPitchCallbacks: List<(DolphinRoundPitchModel?) -> Unit>
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58667)
        notifyFailedPitch()
        MethodTracer.o(58667)
    }

    private fun notifyFailedPitch() {
        MethodTracer.i(58666)
        // Order follows the list. Nothing happens on an empty list, and an exception from one
        // callback leaves the later ones uncalled.
        failedPitchCallbacks.forEach { callback ->
            callback.invoke(null)
        }
        MethodTracer.o(58666)
    }
}
