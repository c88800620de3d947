/*
 * Holds one nullable, mutable Long as a Struct; data-class equality compares it.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestApplyJudgeSeat(
    @JvmField
    var liveId: Long?
) : Struct
