/*
 * A single shared no-argument callback whose invoke only records tracer entry and exit and
 * otherwise does nothing.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object SchedulePanelNoOp : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6837)
        execute()
        MethodTracer.o(6837)
    }

    private fun execute() {}
}
