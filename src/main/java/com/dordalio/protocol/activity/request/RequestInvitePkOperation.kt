/*
 * Groups a live id, a pitchOnId and an integer operation in one Struct, all of them nullable.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestInvitePkOperation(
    @JvmField var liveId: Long?,
    @JvmField var pitchOnId: Long?,
    @JvmField var operation: Int?
) : Struct
