/*
 * Boot task that hands TASK_NAME and the given predecessor event names to BootTask, then logs and
 * calls init() on the AlipayCertifyInitManager singleton.
 */
package com.dorvinia.cylavik.app.startup.task

import com.zalnera.common.manager.AlipayCertifyInitManager
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * desc   : 初始化支付宝脸扫描
 */
class BootInitAlipayFaceTask(vararg predecessorEvents: String) :
    BootTask(TASK_NAME, *predecessorEvents) {

    companion object {
        const val TASK_NAME = "BOOT_INIT_ALIPAY_FACE_TASK"
    }

    override suspend fun bootRun() {
        // The log and init() run on a Dispatchers.Default thread, and bootRun suspends until
        // init() returns.
        withContext(Dispatchers.Default) {
            Logz.d0("BootTaskManager").d("BootInitAlipayFaceTask init")
            AlipayCertifyInitManager.getInstance().init()
        }
    }
}
