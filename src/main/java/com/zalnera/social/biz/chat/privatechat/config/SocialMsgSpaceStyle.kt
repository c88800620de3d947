package com.zalnera.social.biz.chat.privatechat.config

import com.zalnera.base.ext.getDp

/**
 * @ClassName            SocialMsgSpaceStyle.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.config
 * @Description          消息item中元素间距的配置
 */
data class SocialMsgSpaceStyle(
    val paddingLeft: Int = getDp(23f),
    val paddingTop: Int = getDp(23f),
    val paddingRight: Int = getDp(43f),
    val paddingBottom: Int = getDp(23f)
)
