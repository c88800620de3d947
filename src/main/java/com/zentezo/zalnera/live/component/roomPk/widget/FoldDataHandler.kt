package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.FoldData

internal class FoldDataHandler(private val panel: LiveMiniPlayerPanel) : (FoldData) -> Unit {

    override fun invoke(data: FoldData) {
        MethodTracer.i(6757)
        // Only a fold triggers the block; when the data is not folded, nothing happens.
        if (data.fold) {
            // Hand the pending block over to the panel and clear it on the data
            panel.setPendingBlock(data.runBlock)
            // Clears the block on the data so the same block is not handed over again.
            data.runBlock = null
            panel.runPendingBlock()
        }
        MethodTracer.o(6757)
    }
}
