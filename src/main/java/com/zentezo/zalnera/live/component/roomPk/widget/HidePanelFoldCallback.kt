/*
 * A no-argument callback that asks the support view model to fold the panel, handing it a
 * HidePanelGoneCallback as the block so the panel can then be set gone.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel

internal class HidePanelFoldCallback(
    private val viewModel: LivePKSupportViewModel,
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6798)
        execute()
        MethodTracer.o(6798)
    }

    private fun execute() {
        MethodTracer.i(6797)
        // A new gone callback is built on each call, always bound to this panel.
        val gone = HidePanelGoneCallback(panel)
        // the second parameter keeps its default value
        viewModel.switchFoldOrExpand(true, block = gone)
        MethodTracer.o(6797)
    }

}
