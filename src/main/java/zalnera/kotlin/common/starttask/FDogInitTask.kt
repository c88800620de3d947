/*
 * Sets up FDogSdkManager once. startTask() schedules this Runnable through
 * MyTaskExecutor.executeWhenIdle. run() builds an FDogConfig with the channel and an update dialog
 * layout, picks an environment type, adds at most one tag, and calls init with the app context and
 * device ID.
 */
package zalnera.kotlin.common.starttask

import com.zentezo.component.fdogsdk.FDogSdkManager
import com.zentezo.component.fdogsdk.config.FDogConfig
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.EmulatorDetectUtil
import com.zalnera.common.utils.PPChannelProvider
import com.zalnera.itnet.ServerEnv
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

class FDogInitTask : Runnable {
    internal var tag = "FDogInitTask"

    companion object {
        /**
         * Lives in the companion and is shared by all instances. Only run() sets it, so
         * startTask() stops scheduling only after a run has begun.
         */
        private var initialized = false

        fun startTask() {
            if (initialized) return

            MyTaskExecutor.executeWhenIdle(FDogInitTask())
        }
    }

    override fun run() {
        // Checked again because startTask() can queue several tasks before the first one runs.
        // Only the first run proceeds.
        if (initialized) return

        initialized = true
        Logz.i("FDogInitTask start")
        val builder = FDogConfig.Builder()
            .setChannel(PPChannelProvider.getChannel())
            .setLayoutResID(R.layout.app_fdog_update_version_dialog)
        // When enabled is true, DEV maps to towerEnv, ALPHA to preEnv, and any other server value
        // to productEnv. Otherwise productEnv is used.
        if (ApplicationUtils.enabled) {
            val id = MmkvUtils.getInt("is_auth_anchor", 0)
            val ldmnqDetect = EmulatorDetectUtil.getLdmnqDetected()


            if ("DEV" == ServerEnv.getServer()) {
                FDogSdkManager.instance.setEnvType(ApplicationContext.getAppContext(), "towerEnv")
            } else if ("ALPHA" == ServerEnv.getServer()) {
                FDogSdkManager.instance.setEnvType(ApplicationContext.getAppContext(), "preEnv")
            } else {
                FDogSdkManager.instance.setEnvType(ApplicationContext.getAppContext(), "productEnv")
            }
        } else {
            FDogSdkManager.instance.setEnvType(ApplicationContext.getAppContext(), "productEnv")
        }

        // The tags exclude each other. A nonzero is_auth_anchor adds AuthAnchor and skips the
        // emulator check, so a device that is both gets only AuthAnchor.
        if (MmkvUtils.getInt("is_auth_anchor", 0) != 0) {
            builder.addTag("AuthAnchor")
        } else if (EmulatorDetectUtil.getLdmnqDetected()) {
            builder.addTag("Ldmnq")
        }

        FDogSdkManager.instance.init(ApplicationContext.getAppContext(), DeviceIdUtil.getDeviceId(), builder.build())
    }
}
