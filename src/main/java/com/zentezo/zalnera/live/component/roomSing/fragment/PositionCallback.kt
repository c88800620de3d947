/*
 * Handles the stage options dialog: position 0 takes the singer off stage, 1 posts a cheers event
 * with source 1, and other positions do nothing.
 */
package com.zentezo.zalnera.live.component.roomSing.fragment

class PositionCallback(private val fragment: LiveSingStageFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (position) {
            0 -> fragment.performOffStage()
            1 -> fragment.postCheersEvent(1)
        }
    }
}
