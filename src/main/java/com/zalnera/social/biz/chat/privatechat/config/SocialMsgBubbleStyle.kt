package com.zalnera.social.biz.chat.privatechat.config

/**
 * @ClassName            SocialMsgBubbleStyle.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.config
 * @Description          设置后台聊天气泡背景颜色后 需要同步修改文本颜色
 */
data class SocialMsgBubbleStyle(
    val leftBubbleTextColor: String? = null,
    val rightBubbleTextColor: String? = null,
)
