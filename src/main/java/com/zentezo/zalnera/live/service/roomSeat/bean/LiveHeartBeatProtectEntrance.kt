package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * The room head's heartbeat protection entrance: the user's protection level and the action its
 * tap opens (JSON).
 */
data class LiveHeartBeatProtectEntrance(
    val userLevel: Int = 0,
    val action: String? = null
)
