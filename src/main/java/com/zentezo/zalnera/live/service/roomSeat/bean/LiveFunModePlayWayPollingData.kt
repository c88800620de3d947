package com.zentezo.zalnera.live.service.roomSeat.bean

import com.dordalio.protocol.activity.response.ResponsePlayWayPolling

/**
 * One answer of the play-way poll, as the polling task hands it to the room's collector.
 */
data class LiveFunModePlayWayPollingData(val response: ResponsePlayWayPolling)
