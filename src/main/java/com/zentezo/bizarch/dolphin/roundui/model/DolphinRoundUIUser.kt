package com.zentezo.bizarch.dolphin.roundui.model

/**
 * 外部描述用户的model
 *
 * | @param userID | 唯一标识。 |
 * | @param nickname | 昵称。 |
 * | @param avatarURL | 头像。 |
 */
data class DolphinRoundUIUser(
    val userID: Long,
    val nickname: String,
    val avatarURL: String,
)
