/*
 * Pairs an online flag with a description that may be null but defaults to empty.
 */
package com.zalnera.social.biz.chat.models.bean

data class ChatUserOnlineStatus(
    var status: Boolean = false,
    var onlineDesc: String? = ""
)
