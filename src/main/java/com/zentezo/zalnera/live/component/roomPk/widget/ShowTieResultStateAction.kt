/*
 * Applies the tie layout through opacity alone: the waiting and initial-state views are hidden,
 * and the progress area, tie image and fire indicator are shown. Views keep their layout space.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ShowTieResultStateAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(54898)
        execute()
        MethodTracer.o(54898)
    }

    fun execute() {
        MethodTracer.i(54894)
        panel.mPkWatingStateMv.alpha = 0f
        panel.mPkProgressRl.alpha = 1f
        panel.mPkTieResultIv.alpha = 1f
        panel.mPkInitStateIv.alpha = 0f
        panel.mPkProgressFireIndexSvga.alpha = 1f
        MethodTracer.o(54894)
    }
}
