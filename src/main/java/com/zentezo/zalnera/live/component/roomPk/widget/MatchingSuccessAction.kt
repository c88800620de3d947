/*
 * Starts the matching-success animation once an opponent is found. The opponent's star level
 * decides whether the star is shown, and a follow-up action that can reveal the opponent's grade
 * view is passed along.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKPlayerInfo

internal class MatchingSuccessAction(
    private val rightPkPlayer: LivePKPlayerInfo?,
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(94611)
        execute()
        MethodTracer.o(94611)
    }

    fun execute() {
        MethodTracer.i(94610)
        // A null player, rank info or level gives null, which hides the star, as level 0 does.
        val starLevel = rightPkPlayer?.rankInfo?.starLevel
        panel.pkAnimator.showMatchingSuccess(
            isShowPkStar = starLevel != null && starLevel > 0,
            action = MatchingSuccessStarAction(starLevel, panel)
        )
        MethodTracer.o(94610)
    }
}
