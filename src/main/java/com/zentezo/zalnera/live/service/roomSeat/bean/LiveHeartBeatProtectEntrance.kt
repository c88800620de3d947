package com.zentezo.zalnera.live.service.roomSeat.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * The room head's heartbeat protection entrance: the user's protection level and the action its
 * tap opens (JSON).
 */
data class LiveHeartBeatProtectEntrance(
    val userLevel: Int = 0,
    val action: String? = null
) {
    companion object {
        /** The entrance the live assist data carries. */
        @JvmStatic
        fun from(entrance: LZModelsPtlbuf.structPPHeartbeatProtectEntrance): LiveHeartBeatProtectEntrance =
            LiveHeartBeatProtectEntrance(entrance.userLevel, entrance.action)
    }
}
