/*
 * Applies the win layout through opacity alone: the initial-state and waiting views are hidden,
 * and both result images, the avatar frame, fire and progress are shown.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ShowWinResultStateAction(
    private val panel: LiveSinglePlayerPKPanel
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(103728)
        execute()
        MethodTracer.o(103728)
    }

    fun execute() {
        MethodTracer.i(103727)
        // Unlike the tie layout, this never touches the tie image, so it keeps whatever alpha it
        // already had.
        panel.mPkInitStateIv.alpha = 0f
        panel.mLeftPkResultIv.alpha = 1f
        panel.mRightPkResultIv.alpha = 1f
        panel.mMineAvatarFrameV.alpha = 1f
        panel.mPkProgressFireIndexSvga.alpha = 1f
        panel.mPkWatingStateMv.alpha = 0f
        panel.mPkProgressRl.alpha = 1f
        MethodTracer.o(103727)
    }
}
