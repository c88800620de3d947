package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ShowTieResultStateAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.begin(54898)
        execute()
        MethodTracer.end(54898)
    }

    /**
     * Final tie layout: the waiting view and the initial image are hidden; the progress area, tie
     * image and fire are shown.
     */
    fun execute() {
        MethodTracer.begin(54894)
        panel.mPkWatingStateMv.alpha = 0f
        panel.mPkProgressRl.alpha = 1f
        panel.mPkTieResultIv.alpha = 1f
        panel.mPkInitStateIv.alpha = 0f
        panel.mPkProgressFireIndexSvga.alpha = 1f
        MethodTracer.end(54894)
    }
}
