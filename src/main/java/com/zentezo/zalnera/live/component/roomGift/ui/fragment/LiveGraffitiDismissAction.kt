/*
 * A no-argument function that dismisses the given graffiti fragment, allowing state loss so it
 * works even after state is saved.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class LiveGraffitiDismissAction(private val fragment: LiveGraffitiFragment) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(4348)
        fragment.dismissAllowingStateLoss()
        MethodTracer.o(4348)
    }
}
