/*
 * Routes a resource-list download's failures back to the treasure manager's failure report,
 * attaching the treasure JSON and target gift ids given at construction.
 */
package com.zentezo.walrus.resource.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.resource.treasure.TreasureResourceListenerDelegate

internal class TreasureFailListener(
    result: WalrusTreasureResourceResult,
    private val manager: WalrusTreasureManager,
    private val treasureJson: String,
    private val targetGiftIds: List<String>,
    callback: (Boolean, String?) -> Unit
) :
    TreasureResourceListenerDelegate(result, callback) {
    override fun reportMessage(msg: String) {
        MethodTracer.i(78104)
        // Forwards msg with the fixed code 183100704, together with the values captured at
        // construction.
        manager.reportFailFromCallback(treasureJson, targetGiftIds, 183100704, msg)
        MethodTracer.o(78104)
    }

}
