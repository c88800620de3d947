/*
 * Boot task that asks the live module service to initialise Dolphin.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class BootDolphinTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_DOLPHIN_INIT_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(263)
        // When no live module service is available, the call is skipped and the task ends without
        // error.
        ModuleServiceUtil.LiveService.liveModuleService?.initDolphin()
        MethodTracer.o(263)
    }

    companion object
}
