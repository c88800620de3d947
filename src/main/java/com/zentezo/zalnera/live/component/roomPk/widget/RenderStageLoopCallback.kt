/*
 * Sets the effect view's loop value, loads the animation under a fixed resource key and then
 * clears its end block; the Boolean argument is ignored.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.widget.CommonEffectWalrusView

internal class RenderStageLoopCallback(
    private val view: CommonEffectWalrusView
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        MethodTracer.i(6818)
        view.mLoop = -1
        view.loadSvgaByResKey("key_live_pk_bonus_loop_new")
        // The end block is cleared after the load, so any earlier end action no longer stays
        // attached to the view.
        view.mEndBlock = null
        MethodTracer.o(6818)
    }
}
