/*
 * Function object that hands an anchor type and position, together with the panel's current width
 * and height, to a LivePKSupportViewModel.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKSupportViewModel

internal class AnchorDataUpdater(
    private val anchorType: Int,
    private val panel: LiveMiniPlayerPanel,
    private val x: Float,
    private val y: Float
) : (LivePKSupportViewModel) -> Unit {

    override fun invoke(liveViewModel: LivePKSupportViewModel) {
        MethodTracer.i(6770)
        // Width and height are read each time this runs, not when the updater is constructed.
        liveViewModel.setAnchorData(anchorType, panel.width, panel.height, x, y)
        MethodTracer.o(6770)
    }
}
