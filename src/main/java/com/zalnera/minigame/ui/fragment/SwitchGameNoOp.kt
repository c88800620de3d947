/*
 * An empty completion action that SwitchGameCallback passes to loadGame when no follow-up work is
 * needed.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object SwitchGameNoOp: () -> Unit {
    override fun invoke() {
        MethodTracer.i(44115)
        // do nothing
        MethodTracer.o(44115)
    }
}
