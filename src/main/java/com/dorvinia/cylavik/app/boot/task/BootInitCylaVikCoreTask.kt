/*
 * Runs CylaVikCore.init() as a boot task on the main thread, with BOOT_BASE_INIT_TASK passed where
 * the other tasks pass their predecessor events.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 初始化LizhiFMCore
 */
class BootInitCylaVikCoreTask : BootTask("BOOT_INIT_LIZHI_FM_CORE_TASK", "BOOT_BASE_INIT_TASK") {
    /**
     * Main.immediate runs the body at once when already on the main thread, and otherwise
     * dispatches there and suspends until init returns.
     */
    override suspend fun execute() = withContext(Dispatchers.Main.immediate) {
        Logz.tag("BootTaskManager").i("启动LizhiFMCoreTask")
        CylaVikCore.init()
    }

    companion object
}
