/*
 * Stops a kit, passing a block that reports it with true, resets it and hands it to
 * WalrusApm.handleKit.
 */
package com.zentezo.walrus.apm

import com.zentezo.walrus.apm.kits.ApmKit

internal object DestroyKitHandler : (ApmKit) -> Unit {

    override fun invoke(kit: ApmKit) {
        kit.stop {
            kit.report(true)
            kit.reset()
            WalrusApm.handleKit(kit)
        }
    }
}
