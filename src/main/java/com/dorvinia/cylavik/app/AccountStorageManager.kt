package com.dorvinia.cylavik.app

import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetNewPushConfig
import com.dorvinia.cylavik.common.base.models.file.FileModel
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.commonbusiness.ad.models.db.DbVersionUpdateImpl
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.util.db.AccountStorage
import java.io.File

/**
 * Process-wide holder of the account storage; the single instance is created eagerly in the
 * companion object, so the init block runs on first access to get().
 */
class AccountStorageManager {

    private val downloadDirPath = "/Android/data/com.dorvinia.cylavik/files/Download/"

    private val storageLazy by lazy {
        AccountStorage(FileModel.storageRoot)
    }

    init {
        // Opening the database here forces the lazy AccountStorage to be built from
        // FileModel.storageRoot before anything else touches it.
        lazyStorage.openDatabase()
        LzSession.setVersionListener(DbVersionUpdateImpl())
        checkDownloadPath(lazyStorage)

    }

    // 下载路径检查
    private fun checkDownloadPath(accountStorage: AccountStorage?) {
        if (accountStorage == null) return
        val curPath = accountStorage.storagePath
        PPLogUtil.logTagged("yks checkDownloadPath curPath  = %s ", curPath)
        if (!TextUtils.isEmptyOrNull(curPath)) {
            // Only a path under the app's external Download directory that cannot be written
            // resets the saved download path and the external one to an empty string.
            if (curPath!!.contains(downloadDirPath) && !File(curPath).canWrite()) {
                SharedPreferencesUtils.clearDownloadPath()
                SharedPreferencesUtils.saveExternalDownloadPath("")
                PPLogUtil.logFormatted(
                    "yks checkDownloadPath curPath Cannot write  = %s  setExternalDownloadPath null ",
                    curPath
                )
            }
        }
    }

    private val lazyStorage: AccountStorage
        get() = storageLazy

    fun getStorage(): AccountStorage {
        // When not logged in, setup is retried on every call; the same storage instance is
        // returned either way.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            autoSetupAccountStorage()
        }
        return lazyStorage
    }

    fun autoSetupAccountStorage() {
        LoginUserInfoUtil.refreshLoginInfo()
        if (LoginUserInfoUtil.isLoggedIn()) {
            ITNetNewPushConfig.setAlias2(LoginUserInfoUtil.getUserId().toString())
            LoginUserInfoUtil.resetUserInfo()
            return
        }

        // Fallback restore: if the session helper is not logged in, take the uid from the config
        // helper's key 16, else from the helper's logged-in uid.
        lazyStorage.sessionDBHelper?.let { helper ->
            if (!helper.isLoggedIn()) {
                var uid = SessionDBManager.get().helper()?.getValueOrDefault(16, 0L) as? Long ?: 0L

                if(uid== 0L){
                    uid = helper.loggedInUid
                }
                if (uid != 0L) {
                    PPLogUtil.logFormatted("auto set up account storage,uid:%d", uid)
                    // With no value stored at key 2 for this uid, the session is dropped and the
                    // config uid is reset to 0 instead of logging in.
                    if (TextUtils.isEmptyOrNull(helper.getValueByUid(uid, 2) as? String)) {
                        PPLogUtil.logFormatted("name of acc stg not set: uid=%d", uid)
                        helper.logout()
                        SessionDBManager.get().resetAccountUid()
                    } else {
                        ITNetNewPushConfig.setAlias2("" + uid)
                        helper.login(uid)
                        val phoneNumber =  helper.getValueOrDefault(14, "") as String
                        val cipherPassWord =  helper.getValueOrDefault(70, "") as String
                        LoginUserInfoUtil.saveLoginUser(uid, cipherPassWord, phoneNumber)
                        LoginUserInfoUtil.syncUserInfo()
                    }
                }
            }
        }
    }

    companion object {
        private val instance: AccountStorageManager = AccountStorageManager()

        @JvmStatic
        fun get(): AccountStorageManager {
            return instance
        }
    }
}

// The login steps of the account set-up, on the session helpers LoginUserInfoUtil reads.

/** Drops the values cached from the previous session, so the next reads come from the session. */
private fun LoginUserInfoUtil.refreshLoginInfo() = clearGenderCache()

/** The restored user starts with no user info cached from another account. */
private fun LoginUserInfoUtil.resetUserInfo() = clearGenderCache()

/** Makes uid the session user and keeps its phone number (key 14) and credentials (key 70). */
private fun LoginUserInfoUtil.saveLoginUser(uid: Long, cipherPassWord: String, phoneNumber: String) {
    setSessionUserId(uid)
    saveSessionValue(14, phoneNumber)
    saveSessionValue(70, cipherPassWord)
}

/** Reads the restored user's info into the user cache. */
private fun LoginUserInfoUtil.syncUserInfo() {
    getLoginUser()
}
