package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat

/**
 * Carries a fixed seat list to each callback so one snapshot is delivered identically to every
 * listener, tagged with the controller's log tag.
 */
internal class ScorerSeatsUpdateLambda(
    private val controller: DolphinRoundController,
    private val seats: List<DolphinRoundScorerSeat>
) : Function1<DolphinRoundCallback, Unit> {
    override fun invoke(callback: DolphinRoundCallback) {
        callback.onScorerSeatsChanged(controller.logTag, seats)
    }
}
