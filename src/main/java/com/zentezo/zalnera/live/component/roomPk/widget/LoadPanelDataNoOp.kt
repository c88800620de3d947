/*
 * A single shared no-argument callback that does nothing beyond its tracer entry and exit calls.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object LoadPanelDataNoOp : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6809)
        execute()
        MethodTracer.o(6809)
    }

    private fun execute() {}
}
