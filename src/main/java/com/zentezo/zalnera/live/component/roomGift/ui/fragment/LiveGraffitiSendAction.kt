/*
 * A no-argument function that asks the graffiti fragment to send its gift when invoked.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class LiveGraffitiSendAction(private val fragment: LiveGraffitiFragment) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(4350)
        fragment.performSendGift()
        MethodTracer.o(4350)
    }
}
