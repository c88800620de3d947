/*
 * Room entity for user_kv: one string value and type code per userId and keyNum pair.
 */
package com.zalnera.common.disk.database.user.bean

import androidx.room.Entity

@Entity(
    tableName = "user_kv",
    primaryKeys = ["userId", "keyNum"]
)
class UserKvBean {
    var userId = 0L
    var keyNum = 0
    var keyValue: String? = null
    var keyType: Int = 0
}
