/*
 * Mutable Struct data class carrying a non-null list of order ids.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestGetRelationOrderStatus(
    @JvmField
    var orderIds: List<Long>
) : Struct
