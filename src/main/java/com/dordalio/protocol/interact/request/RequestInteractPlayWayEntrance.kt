/*
 * Request struct holding a nullable anchor user id and live id.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestInteractPlayWayEntrance(
    @JvmField var anchorUserId: Long?,
    @JvmField var liveId: Long?
) : Struct
