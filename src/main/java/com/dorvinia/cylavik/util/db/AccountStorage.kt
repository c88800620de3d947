package com.dorvinia.cylavik.util.db

import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage
import com.dorvinia.cylavik.common.base.models.db.UserPlusDetailPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.commonbusiness.page.models.storage.PageInfoStorage
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper
import java.io.File

/**
 * The account's database under storageRoot (the app's files dir when none is given): opening it
 * creates or upgrades the session and page_info tables, the account tables that the host's DB
 * service hands out (users, user_plus and its properties, related_users) and the tables that the
 * module DB services register, and hands the db to LzSession, whose user helper keeps the
 * logged-in user's values.
 */
class AccountStorage(private val storageRoot: String?) {

    var sessionDBHelper: SessionDBHelper? = null
        private set

    /**
     * The download directory chosen on external storage ("" when none is set).
     */
    val storagePath: String?
        get() = SharedPreferencesUtils.getExternalDownloadPath()

    fun openDatabase(): Boolean {
        val root = if (storageRoot.isNullOrEmpty()) ApplicationContext.getAppContext().filesDir.absolutePath else storageRoot
        File(root).mkdirs()
        val sessionTable = LzSession.getBuildTable()
        val pageInfoTable = PageInfoStorage.PageInfoStorageBuildTable()
        val tables = hashMapOf<String, BuildTable>(sessionTable.name to sessionTable, pageInfoTable.name to pageInfoTable)
        listOf(UserStorage.UserStorageBuildTable(), UserPlusStorage.UserPlusStorageBuilderTable(),
            UserPlusExPropertyStorage.UserPlusExPropertyStorageBuilderTable(),
            UserPlusDetailPropertyStorage.UserPlusDetailPropertyStorageBuilderTable(),
            UsersRelationStorage.UsersRelationStorageBuildTable()).forEach { tables[it.name] = it }
        ModuleServiceUtil.HostService.hostModuleDBService.initBuildTable(tables)
        ModuleServiceUtil.SocialService.socialModuleDBService.initBuildTable(tables)
        // Without the live module a release start has no live DB service (no mocker either)
        ModuleServiceUtil.LiveService.liveModuleDBService?.initBuildTable(tables)
        val db = SqliteDB.getInstance()
        val opened = db.openDatabase(File(root, DB_NAME).absolutePath, DB_NAME, DB_VERSION, tables)
        if (opened) {
            LzSession.setDb(db)
            sessionDBHelper = LzSession.getUserHelper()
        }
        return opened
    }

    /** The account's table storages (each works on the shared SqliteDB). */
    fun getUserStorage(): UserStorage = UserStorage.getInstance()

    fun getUserPlusStorage(): UserPlusStorage = UserPlusStorage.getInstance()

    fun getUsersRelationStorage(): UsersRelationStorage = UsersRelationStorage.getInstance()

    fun getAnimEffectStorage(): AnimEffectStorage = AnimEffectStorage.getInstance()

    fun getAnimFontStorage(): AnimFontStorage = AnimFontStorage.getInstance()

    /**
     * Logs the session user out; the database stays open for the next login.
     */
    fun clear() {
        sessionDBHelper?.logout()
    }

    companion object {
        private const val DB_NAME = "cylavik.db"
        // The session table's upgrades know versions 1..17 as older ones
        private const val DB_VERSION = 18
    }
}
