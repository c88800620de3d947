/*
 * Boot task that asks LzProtectorLib whether the device is rooted, logs the answer under the
 * PrivateDataTask tag, and shows a warning toast when the device is rooted. Any exception from the
 * check or the toast is caught and logged, so execute returns normally either way.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.app.startup.privacy.LzProtectorLib
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查手机是否root
 */
class BootCheckRootTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_CHECK_ROOT_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        MethodTracer.i(255)
        try {
            val isRoot = LzProtectorLib.isRoot()
            Logz.tag("PrivateDataTask").i("rootCheck result: $isRoot")
            if (isRoot) {
                // Toasts must be shown on the main thread, and immediate skips a redispatch when
                // the code is already running there.
                withContext(Dispatchers.Main.immediate) {
                    MethodTracer.i(256)
                    ShowUtils.showToastIfNotEmpty(
                        ApplicationContext.getAppContext(),
                        "当前手机已经root，存在安全风险"
                    )
                    MethodTracer.o(256)
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(255)
    }

    companion object
}
