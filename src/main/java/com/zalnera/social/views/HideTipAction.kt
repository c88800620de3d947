/*
 * Wraps a ChatTopTipMessageView as a no-argument function that, when invoked, calls
 * ChatTopTipMessageView.hideTip on it between MethodTracer entry and exit calls.
 */
package com.zalnera.social.views

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class HideTipAction constructor(private val view: ChatTopTipMessageView) : () -> Unit {
    override operator fun invoke() {
        hideTip()
    }

    private fun hideTip() {
        MethodTracer.i(26372)
        ChatTopTipMessageView.hideTip(view)
        MethodTracer.o(26372)
    }
}
