/*
 * Implements a no-argument function that, when run, passes null to the lyric callbacks in the
 * first slot of the pair. The pitch list in the second slot is left untouched.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 向缓存的 lyric 回调补发 lyric(null)。
 */
internal class DrainPendingLyricCallbacks(
    private val pendingCallbacks: Pair<List<(DolphinRoundLyricModel?) -> Unit>, List<(DolphinRoundPitchModel?) -> Unit>>
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58703)
        notifyPendingLyric()
        MethodTracer.o(58703)
    }

    private fun notifyPendingLyric() {
        MethodTracer.i(58702)
        // Only first is read here. DrainPendingPitchCallbacks reads second from the same pair
        // shape, so the two together cover both lists.
        pendingCallbacks.first.forEach { callback ->
            callback.invoke(null)
        }
        MethodTracer.o(58702)
    }
}
