/*
 * Room entity for user_note: one note name per sessionUid and userId pair, empty by default.
 */
package com.zalnera.common.disk.database.user.bean

import androidx.room.Entity

@Entity(
    tableName = "user_note",
    primaryKeys = ["sessionUid", "userId"]
)
class UserNoteBean {
    var sessionUid = 0L
    var userId = 0L
    var noteName: String? = ""
}
