/*
 * Boot task that delegates KTV initialization to the live module service obtained from
 * ModuleServiceUtil; any exception it throws leaves execute.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class BootKtvTask(vararg predecessorEvents: String) : BootTask(
                "BOOT_KTV_INIT_TASK",
                *predecessorEvents
) {

    override suspend fun execute() {
        ModuleServiceUtil.LiveService.liveModuleService.initKtv()
    }
}
