/*
 * Response with a nullable seat-join result code and a nullable gift product.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.interact.model.LiveGiftProduct

import kotlin.jvm.JvmField

data class ResponseApplyJudgeSeat(
    @JvmField var joinSeatResult: Int?,
    @JvmField var gift: LiveGiftProduct?
) : Struct
