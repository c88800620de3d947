/*
 * Callback that removes the speaking view from the stage only when given 0; any other value leaves
 * it in place.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

internal class SpySpeakingRemover(private val fragment: LiveGameStageFragment) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (p1 == 0) {
            fragment.stateBinding.contentLayout.removeView(
                fragment.spySpeakingBinding.root
            )
        }
    }
}
