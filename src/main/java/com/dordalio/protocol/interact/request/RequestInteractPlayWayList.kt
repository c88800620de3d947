/*
 * Request struct carrying a nullable anchor user id and integer source.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestInteractPlayWayList(
    @JvmField var anchorUserId: Long?,
    @JvmField var source: Int?
) : Struct
