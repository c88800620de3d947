package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A palace game prop moving from one seat to another (event type 4): the user who used it, the
 * seats' users it moves between, its icon and the effect played on the way.
 */
data class LivePalacePathEffect(
    var triggerUserId: Long = 0L,
    var sourceUserId: Long = 0L,
    var targetUserId: Long = 0L,
    var icon: String? = null,
    var effect: LivePalaceEffect? = null
)
