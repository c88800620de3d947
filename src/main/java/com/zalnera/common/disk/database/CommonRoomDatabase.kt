/*
 * Room schema for the common module, holding the key-value and note entities at version 1; Room
 * generates the implementation behind both DAO accessors.
 */
package com.zalnera.common.disk.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.common.disk.database.user.dao.UseNoteDao
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao

@Database(entities = [UserKvBean::class, UserNoteBean::class], version = 1, exportSchema = true)
abstract class CommonRoomDatabase : RoomDatabase() {
    abstract fun getUserSessionKvDao(): UserSessionKvDao
    abstract fun getUseNoteDao(): UseNoteDao
}
