/*
 * Boot task whose execute only writes a start line under the BootTaskManager log tag; it is
 * registered with its own id and any predecessor event names given.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Flutter初始化任务,仅输出启动日志
 */
internal class BootInitFlutterTask(
    vararg predecessorEvents: String
) : BootTask(
    "BOOT_INIT_FLUTTER_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(278)
        Logz.tag("BootTaskManager").i("启动BootInitFlutterTask")
        MethodTracer.o(278)
    }

    companion object
}
