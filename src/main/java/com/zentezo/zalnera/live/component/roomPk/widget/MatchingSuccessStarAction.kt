package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Shows the opponent's grade view once matching finishes, but only when a positive star level
 * exists.
 */
internal class MatchingSuccessStarAction(
    private val starLevel: Int?,
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.begin(93659)
        execute()
        MethodTracer.end(93659)
    }

    fun execute() {
        MethodTracer.begin(93658)
        // A null or zero star level leaves the grade view's alpha unchanged.
        if (starLevel != null && starLevel > 0) {
            panel.mOtherPkGradeV.alpha = 1f
        }
        MethodTracer.end(93658)
    }
}
