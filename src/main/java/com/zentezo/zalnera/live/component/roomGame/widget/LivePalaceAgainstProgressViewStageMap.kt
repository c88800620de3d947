/*
 * Supplies an empty TreeMap from Long keys to LivePalaceStageData. Each invoke call builds a new
 * map through createStageMap, and MethodTracer entry and exit calls wrap the work.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceStageData
import java.util.TreeMap

internal object LivePalaceAgainstProgressViewStageMap : () -> TreeMap<Long, LivePalaceStageData> {
    override fun invoke(): TreeMap<Long, LivePalaceStageData> {
        MethodTracer.i(3818)
        val map = createStageMap()
        MethodTracer.o(3818)
        return map
    }

    private fun createStageMap(): TreeMap<Long, LivePalaceStageData> {
        MethodTracer.i(3817)
        // A TreeMap keeps its entries sorted, so iteration runs in ascending Long key order.
        val stageMap = TreeMap<Long, LivePalaceStageData>()
        MethodTracer.o(3817)
        return stageMap
    }
}
