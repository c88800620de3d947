/*
 * Implements a no-argument function that, when run, passes null to the pitch callbacks in the
 * second slot of the pair. The lyric list in the first slot is left untouched.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 向缓存的 pitch 回调补发 pitch(null)。
 */
internal class DrainPendingPitchCallbacks(
    private val pendingCallbacks: Pair<List<(DolphinRoundLyricModel?) -> Unit>, List<(DolphinRoundPitchModel?) -> Unit>>
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58705)
        notifyPendingPitch()
        MethodTracer.o(58705)
    }

    private fun notifyPendingPitch() {
        MethodTracer.i(58704)
        // Only second is read here. DrainPendingLyricCallbacks reads first from the same pair
        // shape, so the two together cover both lists.
        pendingCallbacks.second.forEach { callback ->
            callback.invoke(null)
        }
        MethodTracer.o(58704)
    }
}
