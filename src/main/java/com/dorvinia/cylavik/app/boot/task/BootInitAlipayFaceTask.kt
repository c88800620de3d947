package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.manager.AlipayFaceVerifyManager
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 作用：支付宝刷脸认证功能初始化
 */
class BootInitAlipayFaceTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_INIT_ALIPAY_FACE_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(267)
        // Initialisation runs on the IO dispatcher, and execute resumes
        // only after it returns, so successors wait for it.
        withContext(Dispatchers.IO) {
            MethodTracer.i(268)
            Logz.tag("BootTaskManager").d("BootInitAlipayFaceTask init")
            //支付宝sdk初始化
            AlipayFaceVerifyManager.get().init()
            MethodTracer.o(268)
        }
        MethodTracer.o(267)
    }

    companion object
}
