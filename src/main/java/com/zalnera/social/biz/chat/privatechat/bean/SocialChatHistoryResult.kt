package com.zalnera.social.biz.chat.privatechat.bean

import io.rong.imlib.model.Message

/**
 * @ClassName            SocialChatHistoryResult.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.bean
 */
data class SocialChatHistoryResult(
    val messages: List<Message>? = null,
    val error: SocialChatMsgError? = null
)
