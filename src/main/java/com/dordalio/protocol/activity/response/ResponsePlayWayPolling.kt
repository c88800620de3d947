/*
 * Polling response with a performance id, PK info, timestamp, play-way type and a request
 * interval, all nullable, so each needs a null check.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.activity.model.PKInfo

import kotlin.jvm.JvmField

data class ResponsePlayWayPolling(
    @JvmField var performanceId: String?,
    @JvmField var requestInterval: Int?,
    @JvmField var pkInfos: PKInfo?,
    @JvmField var timestamp: Long?,
    @JvmField var playWayType: Int?
) : Struct
