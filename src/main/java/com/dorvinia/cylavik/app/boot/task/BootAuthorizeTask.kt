/*
 * Initialises the auth manager and the signing library on the IO dispatcher, then picks the
 * signing service environment. The environment comes from the application flag and the network
 * config. Unlike the other boot tasks here, execute has no try/catch, so a failure in either init
 * propagates to the caller.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.component.auth.authsdk.sdk.LzAuthManager
import com.zalnera.itnet.ITNetConfManager
import com.dorvinia.lizhi.lzsign.LZSign
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BootAuthorizeTask(vararg predecessorEvents: String) :
    BootTask("BOOT_AUTHORIZE_TASK", *predecessorEvents) {

    private fun initAuthManager() {
        val authManager = LzAuthManager.getInstance()
        // The init result arrives only through this callback and is only logged. Nothing in this
        // task waits for it before going on to LZSign.
        authManager.init(
            ApplicationContext.getAppContext(),
            "YOUR_APP_ID",
            "YOUR_APP_SECRET"
        ) { result: Boolean ->
            Logz.tag("BootAuthorizeTask").i("AuthorizeTask init: $result")
        }

        // The signing library is initialised before any setServiceEnv call below, so every
        // environment is applied to an initialised instance.
        LZSign.getInstance().init("YOUR_SIGN_APP_KEY")
        // When the flag is false, the environment is always OFFICIAL. When it is true, the tower
        // environment is checked first, so if both checks were true, TEST wins over PRE.
        if (ApplicationUtils.enabled) {
            if (ITNetConfManager.isTowerEnv()) {
                LZSign.getInstance().setServiceEnv(LZSign.LZSServiceEnv.TEST)
            } else if (ITNetConfManager.isPreEnv()) {
                LZSign.getInstance().setServiceEnv(LZSign.LZSServiceEnv.PRE)
            } else {
                LZSign.getInstance().setServiceEnv(LZSign.LZSServiceEnv.OFFICIAL)
            }
        } else {
            LZSign.getInstance().setServiceEnv(LZSign.LZSServiceEnv.OFFICIAL)
        }
    }

    override suspend fun execute() {
        // Both SDK inits run off the caller's thread; execute resumes only once they return.
        withContext(Dispatchers.IO) {
            initAuthManager()
        }
    }

    companion object
}
