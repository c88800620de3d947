/*
 * Holds a user's two IDs, nickname and avatar URL, all defaulting to zero or empty.
 */
package com.zentezo.bizarch.dolphin.round.model

data class DolphinRoundUser(
    val userID: Long = 0,
    val voiceUserID: Long = 0,
    val nickname: String = "",
    val avatarURL: String = ""
)
