/*
 * Stops a kit for one task, passing a block that reports it, clears it and calls
 * WalrusApm.handleKit.
 */
package com.zentezo.walrus.apm

import com.zentezo.walrus.apm.kits.ApmKit

internal class StopKitHandler(private val taskId: String) : (ApmKit) -> Unit {

    override fun invoke(kit: ApmKit) {
        kit.stop(taskId) {
            kit.report(true)
            kit.clear()
            WalrusApm.handleKit(kit)
        }
    }
}
