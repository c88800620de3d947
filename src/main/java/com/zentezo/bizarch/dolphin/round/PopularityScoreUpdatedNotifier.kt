package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 人气值更新后，统一回抛给外部。
 */
internal class PopularityScoreUpdatedNotifier(
    private val controller: DolphinRoundController,
    private val score: Int,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The score is fixed at construction, so each callback receives the same value.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59739)
        callback.onPopularityScoreUpdated(controller.logTag, score)
        MethodTracer.o(59739)
    }
}
