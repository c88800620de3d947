package com.zalnera.social.biz.chat.privatechat.config

import androidx.annotation.DrawableRes
import com.zalnera.social.R

/**
 * @ClassName            SocialMsgBackgroundStyle.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.config
 * @Description          聊天消息Item的背景样式
 */
data class SocialMsgBackgroundStyle(
    @DrawableRes val sendItemBg: Int = R.drawable.bg_bubble_chat_send_item,
    @DrawableRes val receiveItemBg: Int = R.drawable.bg_bubble_chat_receive_item
)
