/*
 * Carries the reply to adding a DIY emotion: one Emotion and a last-update time, either of which
 * may be null.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.Emotion

import kotlin.jvm.JvmField

data class ResponseAddDiyEmotion(
    /** 否 最新更新时间 */
    @JvmField var lastEmotionUpdateTime: Long?,
    /** 否 DIY表情信息 */
    @JvmField var emotion: Emotion?,
) : Struct
