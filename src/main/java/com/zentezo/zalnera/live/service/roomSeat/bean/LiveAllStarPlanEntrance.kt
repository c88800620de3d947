package com.zentezo.zalnera.live.service.roomSeat.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * The room head's all-star plan entrance: its text, the room's rank (0 when unranked) and the
 * action its tap opens (JSON).
 */
data class LiveAllStarPlanEntrance(
    val content: String? = null,
    val rank: Int = 0,
    val action: String? = null
) {
    companion object {
        /** The entrance the live assist data carries. */
        @JvmStatic
        fun from(entrance: LZModelsPtlbuf.structPPAllStarPlanEntrance): LiveAllStarPlanEntrance =
            LiveAllStarPlanEntrance(entrance.content, entrance.rank, entrance.action)
    }
}
