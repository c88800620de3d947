/*
 * Starts the panel's win-result animation and passes it a ShowWinResultStateAction, so the final
 * win layout is applied when the animator invokes it.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ShowWinResultAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(105841)
        execute()
        MethodTracer.o(105841)
    }

    fun execute() {
        MethodTracer.i(105840)
        panel.pkAnimator.showWinResult(
            action = ShowWinResultStateAction(panel)
        )
        MethodTracer.o(105840)
    }
}
