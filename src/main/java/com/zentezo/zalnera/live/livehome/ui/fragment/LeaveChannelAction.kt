/*
 * Zero-argument callback that, when invoked, asks the held LiveHomeLivePreviewViewModel to leave
 * its channel, with the call wrapped by two tracer i/o pairs closed in reverse order.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel

internal class LeaveChannelAction(private val model: LiveHomeLivePreviewViewModel) :
    Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10619)
        MethodTracer.i(10618)
        model.leaveChannel()
        MethodTracer.o(10618)
        MethodTracer.o(10619)
    }
}
