/*
 * Room DAO base that typed DAO interfaces extend to get single-entity insert, update, upsert and
 * delete.
 */
package com.zalnera.database.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import androidx.room.Upsert

/**
 * <p>
 * <p>
 * 类属性：BaseDao <br/>
 * 类描述：数据库实体操作基础fun<br/>
 * <p>
 */
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: T): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: T): Int

    /**
     * Not suspend, unlike its siblings, so it blocks the calling thread.
     */
    @Upsert
    fun insertOrUpdate(bean: T)

    @Delete
    suspend fun delete(entity: T): Int

}
