/*
 * Mutable Struct data class pairing an Int operation code with a connectId.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestOperationRelation(
    @JvmField
    var operation: Int,
    @JvmField
    var connectId: Long
) : Struct
