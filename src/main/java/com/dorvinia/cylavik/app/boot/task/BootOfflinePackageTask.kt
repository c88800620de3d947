/*
 * Boot task that logs its start and then asks OffLinePackageManager for the config package, with
 * no error handling around the call.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz

class BootOfflinePackageTask(vararg predecessorEvents: String): BootTask("BOOT_OFFLINE_PACKAGE_TASK", *predecessorEvents) {
    override suspend fun execute() {
        Logz.tag("OffLinePackageManager").i("start OfflinePackageTask")
        OffLinePackageManager.getConfigPackage()
    }
}
