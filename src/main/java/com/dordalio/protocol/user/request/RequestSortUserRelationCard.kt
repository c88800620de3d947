/*
 * Mutable Struct data class holding one nullable string, connectIdsStr.
 */
package com.dordalio.protocol.user.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSortUserRelationCard(
    @JvmField
    var connectIdsStr: String?
) : Struct
