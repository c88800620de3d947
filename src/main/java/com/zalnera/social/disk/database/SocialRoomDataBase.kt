package com.zalnera.social.disk.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalnera.social.disk.database.bean.Conversation
import com.zalnera.social.disk.database.dao.ConversationDao

/**
 * The social module's Room database: one table, chat_conversation (schema version 1, as
 * [SocialRoomDataBase_Impl] creates it).
 */
@Database(entities = [Conversation::class], version = 1, exportSchema = false)
abstract class SocialRoomDataBase : RoomDatabase() {
    abstract fun getConversationDao(): ConversationDao
}
