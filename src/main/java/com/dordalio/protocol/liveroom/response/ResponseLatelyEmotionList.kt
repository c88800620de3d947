/*
 * Holds a nullable emotion list and its nullable last update time, both exposed as plain fields.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.Emotion

import kotlin.jvm.JvmField

data class ResponseLatelyEmotionList(
    @JvmField
    var emotionList: List<Emotion>?,
    @JvmField
    var lastEmotionUpdateTime: Long?
):Struct
