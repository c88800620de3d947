/*
 * Boot task that initializes RDS through ITRDSUtils, with isEnabled taken from AppConfig's RDS
 * flag. execute logs the start, switches to the main or IO dispatcher per AppConfig, and catches
 * any Exception from init so the task completes instead of failing.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.commonbusiness.base.utils.ITRDSUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * RDS初始化任务
 */
class BootRdsTask(vararg predecessorEvents: String) : BootTask("BOOT_RDS_TASK", *predecessorEvents) {

    override suspend fun execute() {
        Logz.tag("BootTaskManager").i("初始化RDS")
        // the config decides whether RDS is initialized on the main thread
        withContext(if (AppConfig.getInstance().isRdsInitOnMainThread()) {
            Dispatchers.Main.immediate
        } else {
            Dispatchers.IO
        }) {
            // Exceptions from init are logged, not rethrown.
            try {
                ITRDSUtils.init()
            } catch (e: Exception) {
                Logz.e(e)
            }
        }
    }

    override fun isEnabled(): Boolean {
        return AppConfig.getInstance().isRdsEnabled()
    }

    companion object
}
