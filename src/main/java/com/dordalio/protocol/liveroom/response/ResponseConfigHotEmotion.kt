package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.Emotion

import kotlin.jvm.JvmField

/**
 * 配置预设的热门表情响应
 */
data class ResponseConfigHotEmotion(
    /** 表情配置信息列表 */
    @JvmField var configEmotions: List<Emotion>?,
) : Struct
