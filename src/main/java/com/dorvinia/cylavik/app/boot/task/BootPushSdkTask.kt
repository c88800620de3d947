/*
 * Boot task that initializes the push SDK from the app config; isEnabled mirrors LZPushManager's
 * push SDK flag. initPushSdk logs and swallows any Exception, so a failed init never escapes
 * execute.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.push.LZPushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PushSdk启动任务
 */
class BootPushSdkTask(vararg predecessorEvents: String) : BootTask("BOOT_PUSH_SDK_TASK", *predecessorEvents) {

    override suspend fun execute() {
        // The manager's flag picks the thread; Main.immediate skips re-dispatch when the caller is
        // already on the main thread.
        withContext(if (LZPushManager.getInstance().isLaunchInMainThread()) {
            Dispatchers.Main.immediate
        } else {
            Dispatchers.IO
        }) { initPushSdk() }
    }

    override fun isEnabled(): Boolean {
        return LZPushManager.getInstance().isPushSdkEnabled()
    }

    private fun initPushSdk() {
        try {
            Logz.d("PushSdkTask init")
            LZPushManager.getInstance().initPushSdkFromAppConfig()
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    companion object
}
