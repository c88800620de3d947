/*
 * Supplies the avatar frame view held by the panel's mOtherPlayerAvatarAndRankVg group, reading it
 * from the panel again on every invocation rather than keeping it.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class OtherAvatarFrameViewProvider(
    private val panel: LiveMultiPlayerPKPanel
) : () -> View {

    override fun invoke(): View {
        MethodTracer.i(6811)
        val ret = execute()
        MethodTracer.o(6811)
        return ret
    }

    private fun execute(): View {
        MethodTracer.i(6810)
        val ret = panel.mOtherPlayerAvatarAndRankVg.mAvatarFrameV
        MethodTracer.o(6810)
        return ret
    }
}
