/*
 * Places the panel's fireIndex view horizontally so it is centred on the position it receives; the
 * Float argument is ignored.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp

internal class FireTranslateCallback(
    private val fireWidth: Int,
    private val panel: LiveMultiPlayerPKPanel
) : (Int, Float) -> Unit {

    override fun invoke(loc: Int, it: Float) {
        MethodTracer.i(6846)
        // Subtracting half of fireWidth centres the view on loc, then one dp is added; e.g. loc
        // 200 and fireWidth 40 give getDp(1) + 180.
        val x = getDp(1) + loc - fireWidth / 2
        panel.vb.fireIndex.translationX = x.toFloat()
        MethodTracer.o(6846)
    }
}
