/*
 * Starts the TekiApm monitoring SDK during boot on the main thread. It first switches on flash
 * debug mode in Environments when the host module reports a docker test or
 * ApplicationUtils.enabled is true. It then initialises TekiApm with the application context and
 * an app id, and assigns the device id after init.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.tekiapm.TekiApm
import com.zalnera.base.utils.DeviceIdUtil
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 初始化异常监控平台TekiApm
 */
class BootTekiApmTask(vararg predecessorEvents: String) :  BootTask("BOOT_TEKI_APM_TASK", *predecessorEvents) {
    override suspend fun execute() = withContext(Dispatchers.Main.immediate) {
        Logz.tag("BootTaskManager").i("启动BootTekiApmTask")
        // Either flag is enough. When both are false, debug mode is left as it was rather than
        // being set to false.
        if (ModuleServiceUtil.HostService.hostModuleService.isDockerTest || ApplicationUtils.enabled) {
            Environments.setFlashDebugMode(true)
        }
        TekiApm.init(ApplicationContext.getAppContext(), "YOUR_TEKI_APM_APP_ID")
        // The device id is read and assigned once, after init, so TekiApm keeps the value from
        // boot time.
        TekiApm.deviceId = DeviceIdUtil.getDeviceId()
    }

    companion object
}
