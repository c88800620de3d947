/*
 * Starts the panel's tie-result animation and passes it a ShowTieResultStateAction, so the final
 * tie layout is applied when the animator invokes it.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ShowTieResultAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(104282)
        execute()
        MethodTracer.o(104282)
    }

    fun execute() {
        MethodTracer.i(104281)
        panel.pkAnimator.showTieResult(
            action = ShowTieResultStateAction(panel)
        )
        MethodTracer.o(104281)
    }
}
