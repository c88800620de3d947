package com.zalnera.social.biz.chat.privatechat.bean

/**
 * @ClassName            SocialChatMsgError.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.bean
 */
data class SocialChatMsgError(
    val code: Int,
    val msg: String
)
