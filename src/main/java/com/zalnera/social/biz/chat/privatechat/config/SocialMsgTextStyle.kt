package com.zalnera.social.biz.chat.privatechat.config

import androidx.annotation.ColorInt
import com.zalnera.base.ext.getColor
import com.zalnera.social.R

/**
 * @ClassName            SocialMsgTextStyle.kt
 * @PackAge              com.zalnera.social.biz.chat.privatechat.config
 * @Description          消息Item中文本相关的一些配置
 */
data class SocialMsgTextStyle(
    val textSize: Int = 14,
    @ColorInt val leftTextColor: Int = getColor(R.color.nb_black),
    @ColorInt val rightTextColor: Int = getColor(R.color.nb_white)
)
