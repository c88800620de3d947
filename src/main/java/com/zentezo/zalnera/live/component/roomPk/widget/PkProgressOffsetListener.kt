/*
 * Moves the fire indicator sideways to follow the progress bar's offset updates; the progress
 * value is not used.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PkProgressOffsetListener(
    private val panelPbMargin: Int,
    private val fireWidth: Int,
    private val panel: LiveSinglePlayerPKPanel
) : (Int, Float) -> Unit {
    override fun invoke(offset: Int, progress: Float) {
        MethodTracer.i(52960)
        execute(offset, progress)
        MethodTracer.o(52960)
    }

    fun execute(offset: Int, progress: Float) {
        MethodTracer.i(52959)
        // This centres the fire on the bar's edge; for example, offset 200, margin 20 and width 40
        // give 200.
        val dx = offset + panelPbMargin - fireWidth / 2
        panel.mPkProgressFireIndexSvga.translationX = dx.toFloat()
        MethodTracer.o(52959)
    }
}
