/*
 * Holds greeting details for a comment: a target user id, a title, a greetSvga string and one
 * Emotion.
 */
package com.dordalio.protocol.liveroom.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.Emotion
import kotlin.jvm.JvmField

data class GreetExtra(
    @JvmField
    var targetUserId: Long?,
    @JvmField
    var greetTitle: String?,
    @JvmField
    var greetSvga: String?,
    @JvmField
    var emotionList: Emotion?,
) : Struct
