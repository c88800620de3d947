package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Starts the tie animation. The tie layout alphas are applied only when the animator calls the
 * action.
 */
internal class ShowTieResultAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.begin(104282)
        execute()
        MethodTracer.end(104282)
    }

    fun execute() {
        MethodTracer.begin(104281)
        panel.pkAnimator.showTieResult(
            action = ShowTieResultStateAction(panel)
        )
        MethodTracer.end(104281)
    }
}
