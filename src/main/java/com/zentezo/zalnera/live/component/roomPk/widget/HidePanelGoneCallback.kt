/*
 * A no-argument callback that makes the whole panel gone through the setGone extension;
 * HidePanelFoldCallback hands it to the view model's fold call.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone

internal class HidePanelGoneCallback(
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6796)
        execute()
        MethodTracer.o(6796)
    }

    private fun execute() {
        MethodTracer.i(6795)
        panel.setGone()
        MethodTracer.o(6795)
    }

}
