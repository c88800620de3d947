/*
 * Holds a comment's text color, bubble effect id and taillight id, each as a nullable Long.
 */
package com.dordalio.protocol.liveroom.bean

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class CommentEffect(
    @JvmField
    var textColor: Long?,
    @JvmField
    var bubbleEffectId: Long?,
    @JvmField
    var taillightId: Long?,
) : Struct
