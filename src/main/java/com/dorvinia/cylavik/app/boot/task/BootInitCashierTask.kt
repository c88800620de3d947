/*
 * Boot task that writes a start line under the BootTaskManager log tag and then initialises the
 * payment cashier; it is registered with its own id plus whichever predecessor event names it is
 * built with.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.pay.PaymentCenter
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 支付中心初始化
 */
internal class BootInitCashierTask(
    vararg predecessorEvents: String
) : BootTask(
    "BOOT_INIT_CASHIER_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(277)
        Logz.tag("BootTaskManager").i("启动BootInitCashierTask")
        PaymentCenter.initCashier()
        MethodTracer.o(277)
    }

    companion object
}
