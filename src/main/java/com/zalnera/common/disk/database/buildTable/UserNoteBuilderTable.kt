/*
 * Defines the user_note table for a BuildTable-based database layer and routes note reads and
 * writes through a Room DAO that is fetched on first use. The create statement keys rows on
 * session and user together. Both write methods first check the logged-in user id and do nothing
 * unless it is positive; a write that goes ahead is logged before it is handed to the DAO.
 */
package com.zalnera.common.disk.database.buildTable

import com.zalnera.common.disk.database.CommonDatabaseManager
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB

class UserNoteBuilderTable : BuildTable {
    companion object {

        /**
         * One shared instance, built on the first get() call; lazy's default mode synchronizes
         * that first build across threads.
         */
        private val instance by lazy {
            UserNoteBuilderTable()
        }

        @JvmStatic
        fun get(): UserNoteBuilderTable {
            return instance
        }
    }

    /**
     * Fetched on first use rather than at construction, so CommonDatabaseManager does not have to
     * be ready when the singleton is created.
     */
    private val userNoteDao by lazy {
        CommonDatabaseManager.get().getUseNoteDao()
    }

    override fun getName(): String {
        return "user_note"
    }

    /**
     * IF NOT EXISTS means running this again leaves an existing table and its rows alone; the
     * composite key allows one row per session and user pair.
     */
    override fun onCreate(): Array<String> {
        Logz.tag("UserNoteBuilderTable").d("创建表 $name")
        return arrayOf(
            "CREATE TABLE IF NOT EXISTS $name " +
                    "( session_id INTEGER, " +
                    "user_id INTEGER, " +
                    "user_note TEXT, " +
                    "PRIMARY KEY (session_id, user_id))"
        )
    }

    override fun onUpdate(db: SqliteDB?, oldVersion: Int, newVersion: Int) {
    }

    fun getAllUserNotes2(): List<UserNoteBean> {
        return userNoteDao.getAllUserNotes(LoginUserInfoUtil.getUserId())
    }

    fun insertUserNote(userNote: UserNoteBean): Long {
        // Only write when a user is logged in
        LoginUserInfoUtil.getUserId().takeIf { it > 0 }?.let {
            PPRoomDataBaseLogServiceProvider.get().userNoteDataBase.d("insertUserNote sessionId=${userNote.sessionUid},userId=${userNote.userId},note=${userNote.noteName}")
            userNoteDao.insertOrUpdate(userNote)
        }
        return -1
    }

    fun updateUserNotes2(userNotes: Collection<UserNoteBean>) {
        // Same login guard; the upsert inserts rows with new keys and updates rows whose key
        // already exists.
        LoginUserInfoUtil.getUserId().takeIf { it > 0 }?.let {
            PPRoomDataBaseLogServiceProvider.get().userNoteDataBase.i("saveUserNotes  size =${userNotes.size}")
            userNoteDao.updateUserNotes(userNotes.toList())
        }
    }
}
