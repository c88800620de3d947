/*
 * Boot task that initializes the OneLogin SDK with the application context, only when ServerConfig
 * reports third-party features as enabled.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.ServerConfig
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

class BootOneLoginTask : BootTask(
        "BOOT_ONE_LOGIN_TASK",
        "BOOT_BASE_INIT_TASK"
) {

    override fun isEnabled(): Boolean {
        return ServerConfig.getInstance().isThirdPartyEnabled
    }

    override suspend fun execute() {
        initOneLogin()
    }

    private fun initOneLogin() {
        Logz.i("OneLoginTask init")
        // Failures are logged and do not stop boot.
        kotlin.runCatching {
            // The chain runs init before setLogEnable, and SDK logging follows
            // ApplicationUtils.enabled; "completed" is logged only if the whole chain returns
            // without throwing.
            com.geetest.onelogin.OneLoginHelper.with()
                    .init(ApplicationContext.getAppContext())
                    .setLogEnable(ApplicationUtils.enabled)
            Logz.i("OneLoginTask completed")
        }.onFailure {
            Logz.e("OneLoginTask init failed: $it")
        }
    }

}
