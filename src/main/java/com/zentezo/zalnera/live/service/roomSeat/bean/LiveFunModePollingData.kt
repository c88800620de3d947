package com.zentezo.zalnera.live.service.roomSeat.bean

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 * One answer of the fun mode poll: the response itself and the fun data unpacked from it.
 */
data class LiveFunModePollingData(
    val response: LZLiveBusinessPtlbuf.ResponseLiveFunModePolling,
    val funData: LiveFunData?
)
