/*
 * Sets up the image loader once the base init step has finished, choosing between a full setup and
 * a reduced one depending on whether the user has accepted the privacy terms. Any Throwable raised
 * during setup is logged and not rethrown, so execute always returns normally.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.base.utils.DeviceIdUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.library.ImageLoaderConfig
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class BootAccountStorageTask :
    BootTask("BOOT_ACCOUNT_STORAGE_TASK", "BOOT_BASE_INIT_TASK") {
    override suspend fun execute() {
        try {
            Logz.tag("BootTaskManager").i("启动BootAccountStorageTask")
            // The device id and app key are passed only after consent is recorded. Before consent,
            // the loader gets just the context and the download directory, so no device identifier
            // is read on that path.
            if (PrivacyUtil.isPrivacyAgreed()) {
                LZImageLoader.getInstance().init(
                    ApplicationContext.getAppContext(),
                    "YOUR_APP_ID",
                    CylaVikCore.getDownloadDir(),
                    DeviceIdUtil.getDeviceId(),
                    PPConst.IMAGE_LOADER_APP_KEY,
                    ImageLoaderConfig.getInstance()
                )

            } else {
                LZImageLoader.getInstance()
                    .init(ApplicationContext.getAppContext(), CylaVikCore.getDownloadDir())
            }
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception also keeps Errors thrown by the loader from
            // escaping execute.
            Logz.e(e)
        }
    }

    companion object
}
