/*
 * Request struct for an operation on a play way in a live.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * All seven fields are nullable vars.
 */
data class RequestOperatePlay(
    @JvmField var liveId: Long?,
    @JvmField var playWayId: Long?,
    @JvmField var operation: Int?,
    @JvmField var votedUserId: Long?,
    @JvmField var inputNum: Int?,
    @JvmField var spyWord: String?,
    @JvmField var civilianWord: String?
) : Struct
