/*
 * Initializes the Bugly crash reporter as a boot task that is enabled only when the Bugly feature
 * switch is on. execute moves to the main dispatcher and calls initBugly. initBugly marks the
 * development device, picks an app ID, initializes CrashReport, attaches device model, device ID,
 * user ID and version, then starts reporting. Each method is bracketed by a MethodTracer enter and
 * exit pair with its own ID.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Build
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.base.utils.DeviceIdUtils
import com.zalnera.base.utils.EnvUtils
import com.tencent.bugly.crashreport.CrashReport
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppConfig2
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.DeviceAppInfo
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.settings.FeatureSwitches
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BootInitBuglyTask(vararg predecessorEvents: String) :
    BootTask(TASK_ID, *predecessorEvents) {

    override fun isEnable(): Boolean {
        MethodTracer.i(1035)
        val isEnable = FeatureSwitches.getInstance().isBuglyEnabled()
        MethodTracer.o(1035)
        return isEnable
    }

    override suspend fun execute() {
        MethodTracer.i(1030)
        // Main.immediate runs the block in place if already on the main thread and dispatches to
        // it otherwise, so initBugly always runs on the main thread.
        withContext(Dispatchers.Main.immediate) {
            Logz.tag("BootTaskManager").i("启动BootInitBuglyTask")
            initBugly()
        }
        MethodTracer.o(1030)
    }
    /**
     * 初始化bugly
     */
    private fun initBugly() {
        MethodTracer.i(1032)
        try {
            // On API level 28 (Android P) the whole setup is skipped and CrashReport is never
            // initialized.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                Logz.tag("BuglyTask").i("初始化bugly")
                CrashReport.setIsDevelopmentDevice(
                    AppContextHolder.getAppContext(),
                    AppConfig2.DEBUG
                )
                // The release ID is used only when the app is neither in the test environment nor
                // a debug build, so a debug build against production still gets DEBUG_APP_ID.
                val buglyAppId =
                    if (!EnvUtils.isTestEnv() && !AppConfig2.DEBUG)
                        RELEASE_APP_ID
                    else
                        DEBUG_APP_ID
                CrashReport.initCrashReport(
                    AppContextHolder.getAppContext(),
                    buglyAppId,
                    AppConfig2.DEBUG
                )
                // With no session the user stays an empty string, so setUserId receives empty text
                // rather than null.
                var user = ""
                if (SessionManager.getSession() != null)
                    user += SessionManager.getSession().getUserId()
                CrashReport.setDeviceModel(
                    AppContextHolder.getAppContext(),
                    DeviceAppInfo.getDeviceModel()
                )
                CrashReport.setDeviceId(
                    AppContextHolder.getAppContext(),
                    DeviceIdUtils.getDeviceId()
                )
                CrashReport.setUserId(user)
                // Joins version name and code with a dot, e.g. name 2.3.1 and code 231 give
                // 2.3.1.231.
                CrashReport.setAppVersion(
                    AppContextHolder.getAppContext(),
                    String.format(
                        "%s.%s",
                        DeviceAppInfo.getVersionName(
                            AppContextHolder.getAppContext()
                        ),
                        DeviceAppInfo.getVersionCode(
                            AppContextHolder.getAppContext()
                        )
                    )
                )
                CrashReport.startCrashReport()
            }
        } catch (e: Exception) {
            // Any exception during setup is logged and swallowed, so a Bugly failure does not fail
            // the boot task, and the exit trace below still runs.
            Logz.e(e)
        }
        MethodTracer.o(1032)
    }

    companion object {
        const val TASK_ID = "BOOT_INIT_BUGLY_TASK"
        private const val RELEASE_APP_ID = "YOUR_BUGLY_RELEASE_APP_ID"
        private const val DEBUG_APP_ID = "YOUR_BUGLY_DEBUG_APP_ID"
        const val PRIORITY = 1
    }
}
