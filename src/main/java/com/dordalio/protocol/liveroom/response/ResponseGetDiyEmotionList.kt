/*
 * Carries two Emotion lists, DIY and recommended, with the last update time as a Long; any of the
 * three fields may arrive null.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.Emotion

import kotlin.jvm.JvmField

data class ResponseGetDiyEmotionList(
    /** 否 上次请求的时间戳 */
    @JvmField var lastEmotionUpdateTime: Long?,
    /** 否 表情信息列表 */
    @JvmField var diyEmotionList: List<Emotion>?,
    /** 否 推荐表情信息列表 */
    @JvmField var recEmotionList: List<Emotion>?,
) : Struct
