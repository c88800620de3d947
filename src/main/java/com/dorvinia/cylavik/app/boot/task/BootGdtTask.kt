/*
 * Boot task that initialises GdtActionManager with the application context and the channel id from
 * PPChannelUtil.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.thirdparty.gd.GdtActionManager
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * GDT-广点通
 */
class BootGdtTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_GDT_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(266)
        GdtActionManager.initGdtAction(
            ApplicationContext.getAppContext(),
            PPChannelUtil.getChannelId()
        )
        MethodTracer.o(266)
    }

    companion object
}
