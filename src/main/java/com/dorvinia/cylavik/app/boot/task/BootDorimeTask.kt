/*
 * Boot task that initialises LiveInteractiveEngine with the application context and the
 * FileStorageHelper root path, then initialises the PPDoreEngineManager engine.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.dore2.PPDoreEngineManager
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveEngine
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class BootDorimeTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_DORIME_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(264)
        Logz.tag("BootTaskManager").i("启动BootDorimeTask")
        // Nothing here catches exceptions, so a failure in either init propagates out of execute
        // and skips the closing trace call.
        LiveInteractiveEngine.init(
            ApplicationContext.getAppContext(),
            FileStorageHelper.getInstance().getRootPath()
        )
        PPDoreEngineManager.initEngine()
        MethodTracer.o(264)
    }

    companion object
}
