/*
 * Boot task that starts the Logan logging framework by creating a new LoganTask and passing it the
 * application context; it carries its own id plus any predecessor event names it is given.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.LoganTask
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 初始化Logan日志框架
 */
internal class BootInitLoganTask(
    vararg predecessorEvents: String
) : BootTask(
    "BOOT_INIT_LOGAN_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(295)
        LoganTask().initLogan(ApplicationContext.getAppContext())
        MethodTracer.o(295)
    }

    companion object
}
