/*
 * Starts a kit for a task after registering its collect and clear observers with
 * WalrusMonitorTimer, and passes the current size of WalrusApm.tasks.
 */
package com.zentezo.walrus.apm

import com.zentezo.walrus.apm.kits.ApmKit
import com.zentezo.walrus.monitor.common.WalrusMonitorTimer

internal class StartKitHandler(
        private val taskId: String,
        private val avatarQualityLevel: Int,
        private val extra: Map<String, Any>,
) : (ApmKit) -> Unit {

    override fun invoke(kit: ApmKit) {
        // The observers are registered before start, and WalrusApm.handleKit unregisters them once
        // tasks is empty.
        WalrusMonitorTimer.run {
            register(kit.kitConfig.collectTime, kit.collectTimeObserver)
            register(kit.kitConfig.reportTime, kit.clearTimeObserver)
        }
        kit.start(taskId, avatarQualityLevel, extra, WalrusApm.tasks.size)
    }
}
