package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A palace team's level change (event type 3): the team (1 left, 2 right), the effect played and the
 * team's new background.
 */
data class LivePalaceTeamUpdateEffect(
    var team: Int = 0,
    var effect: LivePalaceEffect? = null,
    var bgUrl: String? = null
)
