/*
 * Wraps a single nullable live id in a Struct.
 */
package com.dordalio.protocol.activity.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestVotePolling(
    @JvmField var liveId: Long?
) : Struct
