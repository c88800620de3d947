/*
 * Mutable Struct data class with a single nullable Int named type.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestUserNeedBindPhone(
    @JvmField
    var type: Int?
) : Struct
