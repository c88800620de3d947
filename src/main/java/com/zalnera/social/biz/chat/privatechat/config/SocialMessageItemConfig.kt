package com.zalnera.social.biz.chat.privatechat.config

/**
 * @ClassName            SocialMessageItemConfig.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.config
 * @Description          聊天消息item元素配置
 */
class SocialMessageItemConfig(
    val textStyle: SocialMsgTextStyle = SocialMsgTextStyle(),
    val backgroundStyle: SocialMsgBackgroundStyle = SocialMsgBackgroundStyle(),
    val spaceStyle: SocialMsgSpaceStyle = SocialMsgSpaceStyle(),
    var bubbleStyle: SocialMsgBubbleStyle? = null,//不为空说明设置后台自定义配置
    var isDarkMode: Boolean = false
)
