/*
 * Turns the preview view model's leaveChannel into a no-argument callback; the callback keeps a
 * strong reference to the model for as long as it exists.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel

private class LeaveChannelAction(private val model: LiveHomeLivePreviewViewModel) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(105811);
        model.leaveChannel()
        MethodTracer.o(105811);
    }
}
