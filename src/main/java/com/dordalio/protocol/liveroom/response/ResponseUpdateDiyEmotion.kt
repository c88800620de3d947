/*
 * Carries only a nullable last emotion update time as a Struct.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class ResponseUpdateDiyEmotion(
    @JvmField
    var lastEmotionUpdateTime: Long?
):Struct
