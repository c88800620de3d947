package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * round 更新时，把最新 round 回传给外部。
 */
internal class RoundUpdatedNotifier(
    private val controller: DolphinRoundController,
    private val round: DolphinRoundModel,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The round instance is captured at construction. Callbacks receive that reference as it was
     * when the notifier was created.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59754)
        callback.onRoundStatusChanged(controller.logTag, round)
        MethodTracer.o(59754)
    }
}
