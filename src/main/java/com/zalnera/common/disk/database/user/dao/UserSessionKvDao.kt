/*
 * Room DAO over user_kv rows keyed by userId and keyNum. The suspend methods must be called from a
 * coroutine. getUserKvFlow streams a single key's row, or null, and emits again whenever the table
 * changes.
 */
package com.zalnera.common.disk.database.user.dao

import androidx.room.Dao
import androidx.room.Query

import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.database.base.BaseDao

import kotlinx.coroutines.flow.Flow

@Dao
interface UserSessionKvDao : BaseDao<UserKvBean> {
    @Query("select * from user_kv where userId =:userId and keyNum =:keyNum")
    fun getUserKvFlow(userId: Long, keyNum: Int): Flow<UserKvBean?>

    @Query("select * from user_kv where userId =:userId")
    suspend fun getAllUserKv(userId: Long): List<UserKvBean>

    /**
     * Returns null when the pair has no row.
     */
    @Query("select * from user_kv where userId =:userId and keyNum =:keyNum")
    suspend fun getUserKv(userId: Long, keyNum: Int): UserKvBean?

    @Query("delete from user_kv where userId =:userId and keyNum =:keyNum")
    suspend fun deleteUserKv(userId: Long, keyNum: Int): Int
}
