/*
 * Keeps one process-wide session config helper. When first built, it clears a recorded update type
 * of 16 or 17 if the installed version code is higher than the recorded one. Callers go through
 * get(), then helper() or resetAccountUid().
 */
package com.dorvinia.cylavik.app

import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper

class SessionDBManager {

    /**
     * Fetched on first use, so building the manager doesn't touch the config helper.
     */
    private val helperLazy by lazy { LzSession.getConfigHelper() }

    init {
        // Reset the stored update type once the installed version is newer than the recorded one
        CommonDataStoreServiceProvider.run {
            val updateType = getUpdateNewVersionType(0)
            if (updateType == 16 || updateType == 17) {
                if (PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()) > getCurVersionCode(0)) {
                    setUpdateNewVersionType(0)
                }
            }

        }
    }

    fun resetAccountUid() {
        // Zeroes key 16, which autoSetupAccountStorage reads as the saved uid. The next setup then
        // falls back to the helper's loggedInUid.
        helperLazy.setValueAsync(16, 0L)
    }

    fun helper(): SessionDBHelper? {
        return helperLazy
    }

    companion object{
        private val instance = SessionDBManager()

        @JvmStatic
        fun get():SessionDBManager{
            return instance
        }
    }
}
