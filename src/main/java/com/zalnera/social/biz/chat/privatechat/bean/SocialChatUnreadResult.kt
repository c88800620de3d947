package com.zalnera.social.biz.chat.privatechat.bean

/**
 * @ClassName            SocialChatUnreadResult.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.bean
 */
class SocialChatUnreadResult(
    val count: Int? = null,
    val error: SocialChatMsgError? = null
)
