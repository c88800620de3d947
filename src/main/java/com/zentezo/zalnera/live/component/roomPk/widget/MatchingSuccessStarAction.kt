/*
 * Runs after the matching-success animation and makes the opponent's grade view fully opaque only
 * when the star level is non-null and positive. This mirrors the check used when the animation
 * started.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class MatchingSuccessStarAction(
    private val starLevel: Int?,
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(93659)
        execute()
        MethodTracer.o(93659)
    }

    fun execute() {
        MethodTracer.i(93658)
        if (starLevel != null && starLevel > 0) {
            panel.mOtherPkGradeV.alpha = 1f
        }
        MethodTracer.o(93658)
    }
}
