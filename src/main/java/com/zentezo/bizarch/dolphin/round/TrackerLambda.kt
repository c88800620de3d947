package com.zentezo.bizarch.dolphin.round

/**
 * Reads the controller's context on each call, so callers get the current value, not a copy
 * captured at construction.
 */
internal class TrackerLambda(
    private val controller: DolphinRoundController
) : Function0<DolphinRoundContext> {
    override fun invoke(): DolphinRoundContext {
        return controller.createRoundContext()
    }
}
