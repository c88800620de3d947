/*
 * Boot task whose execute does nothing; whether it is enabled depends on the integer stored under
 * DAEMON_ENABLE_SP_KEY.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 由开关控制是否启用，默认关闭
 */
class BootDaemonTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_DAEMON_TASK",
    *predecessorEvents
) {
    override suspend fun execute() { }
    override fun isEnabled(): Boolean {
        MethodTracer.i(261)
        // A missing key reads as 0, which means disabled, and any nonzero value enables the task;
        // the value is logged before the comparison.
        return SharedPreferencesUtils.getInt3(
            "DAEMON_ENABLE_SP_KEY",
            0
        ).also {
            Logz.e("DaemonTask： DaemonTask isEnabled=%s", it)
        } != 0.also { MethodTracer.o(261) }
    }

    companion object
}
