/*
 * Sends install reports and marks the first start as done, but only on the first start. On every
 * start it then requests the pre-launch config. The caller supplies the predecessor events.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.app.startup.privacy.FirstAppUploadHelper
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.util.SubAppFlagUtil

class BootAppFirstStartTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_APP_FIRST_START_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        try {
            if (SharedPreferencesUtils.isFirstStart()) {
                SubAppFlagUtil.reportInstallFlag()
                CobubEventUtils.reportInstall()
                // The flag is written only after both reports return. If either report throws, the
                // flag stays unset, and the next launch sends both reports again.
                SharedPreferencesUtils.setFirstStartDone()
            }
            // This runs on every launch, but it is skipped whenever a report above threw.
            FirstAppUploadHelper.requestPreLaunchConfig()
        } catch (e: Exception) {
            Logz.e(e)
        }

    }

    companion object
}
