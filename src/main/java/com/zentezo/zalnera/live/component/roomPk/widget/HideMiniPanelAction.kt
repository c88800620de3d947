/*
 * Action that hides the mini player panel when invoked, with the two tracer spans closed in
 * reverse order.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone

internal class HideMiniPanelAction(private val panel: LiveMiniPlayerPanel): () -> Unit {

    override fun invoke() {
        MethodTracer.i(6750)
        MethodTracer.i(6749)
        panel.setGone()
        MethodTracer.o(6749)
        MethodTracer.o(6750)
    }
}
