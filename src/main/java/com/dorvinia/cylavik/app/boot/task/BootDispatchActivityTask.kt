/*
 * Boot task that refreshes account storage through CylaVikCore, then posts
 * BootDispatchActivityEvent and logs that it started.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.common.events.BootDispatchActivityEvent

/**
 * 发送BootDispatchActivityEvent事件
 */
class BootDispatchActivityTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_DISPATCH_ACTIVITY_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(262)
        // This runs before the post, so anything the event triggers starts only after
        // refreshAccountStorage has returned.
        CylaVikCore.refreshAccountStorage()
        BootDispatchActivityEvent.post()
        Logz.tag(
            "BootTaskManager"
        ).i("启动BootDispatchActivityTask")
        MethodTracer.o(262)
    }

    companion object
}
