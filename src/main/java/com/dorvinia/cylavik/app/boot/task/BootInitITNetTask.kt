/*
 * Sets up networking during boot on the main thread. It configures ITNet with the application
 * context, then the core's network proxy. Only in the main process does it open the push
 * connection. The caller supplies the predecessor events.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.basetool.common.ProcessUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.itnet.ITNetNewPushConfig
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 初始化ItNet
 */
class BootInitITNetTask(vararg predecessorEvents: String) : BootTask("BOOT_INIT_ITNET_TASK", *predecessorEvents) {
    override suspend fun execute() = withContext(Dispatchers.Main.immediate) {
        // ITNet configuration is done before CylaVikCore.initNetProxy(), so the proxy setup always
        // sees it already applied.
        ITNetConfManager.init(ApplicationContext.getAppContext())
        CylaVikCore.initNetProxy()
        // Other processes skip connect2(), but every process still writes the log line below.
        if (ProcessUtil.isInMainProcess(ApplicationContext.getAppContext())) {
            ITNetNewPushConfig.connect2()
        }
        Logz.tag("BootTaskManager").i("启动BootInitITNetTask")
    }

    companion object
}
