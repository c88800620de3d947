/*
 * Wraps a single nullable Long field in a mutable Struct data class.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestVipSign(
    @JvmField
    var vipSginMsgId: Long?
) : Struct
