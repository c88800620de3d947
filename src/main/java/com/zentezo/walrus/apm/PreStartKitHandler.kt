/*
 * Marks WalrusApm as started, then calls the kit's preStart.
 */
package com.zentezo.walrus.apm

import com.zentezo.walrus.apm.kits.ApmKit

internal object PreStartKitHandler : (ApmKit) -> Unit {

    override fun invoke(kit: ApmKit) {
        WalrusApm.started = true
        kit.preStart()
    }
}
