/*
 * Pairs an emotion id with an image index, and both fields are nullable.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class LiveEmotionMsg(
    @JvmField
    var emotionId: Long?,

    @JvmField
    var repeatStopImageIndex: Int?
): Struct
