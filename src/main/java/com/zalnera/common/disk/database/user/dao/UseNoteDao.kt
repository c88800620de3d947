/*
 * Room DAO over user_note that extends the shared BaseDao with bulk writes, a keyed delete and
 * lookups. The Flow lookup emits the matching row, or null, and emits again whenever Room sees the
 * table change.
 */
package com.zalnera.common.disk.database.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.database.base.BaseDao

import kotlinx.coroutines.flow.Flow

@Dao
interface UseNoteDao : BaseDao<UserNoteBean> {
    /**
     * On a clash over the sessionUid and userId key, REPLACE deletes the old row and then inserts
     * the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsers(users: List<UserNoteBean>)

    @Upsert
    fun updateUserNotes(users: List<UserNoteBean>)

    @Query("delete from user_note where userId =:userId and sessionUid =:sessionUid")
    fun deleteUserNote(sessionUid :Long, userId: Long)

    /**
     * Returns null when no row matches both keys.
     */
    @Query("select * from user_note where userId =:userId and sessionUid =:sessionUid")
    fun getUserNote(sessionUid :Long, userId: Long): UserNoteBean?

    @Query("select * from user_note where sessionUid =:sessionUid")
    fun getAllUserNotes(sessionUid :Long): List<UserNoteBean>

    @Query("select * from user_note where userId =:userId and sessionUid =:sessionUid")
    fun getUserNoteFlow(sessionUid :Long, userId: Long): Flow<UserNoteBean?>
}
