/*
 * Reacts to fold data: when the data is not folded it plays the panel's show animation with the
 * data's block, and it does nothing when folded.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.FoldData

internal class InitFoldCallback(
    private val panel: LiveMultiPlayerPKPanel
) : (FoldData) -> Unit {

    override fun invoke(foldData: FoldData) {
        MethodTracer.i(6805)
        if (!foldData.fold) {
            panel.playShowAnim(foldData.runBlock ?: {})
            // Clearing runBlock after handing it over means a repeated delivery of the same
            // FoldData plays the animation with an empty block.
            foldData.runBlock = null
        }
        MethodTracer.o(6805)
    }

}
