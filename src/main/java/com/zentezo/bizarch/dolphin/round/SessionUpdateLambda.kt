package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel

/**
 * Delivers one session snapshot to each callback; a null session is passed through unchanged
 * rather than filtered out.
 */
internal class SessionUpdateLambda(
    private val controller: DolphinRoundController,
    private val session: DolphinRoundSessionModel
) : Function1<DolphinRoundCallback, Unit> {
    override fun invoke(callback: DolphinRoundCallback) {
        callback.onSessionStatusChanged(controller.logTag, session)
    }
}
