package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A palace user's level change (event type 2): the user, the effect played on the seat and the
 * user's new hat and level images.
 */
data class LivePalaceUserUpdateEffect(
    var userId: Long = 0L,
    var effect: LivePalaceEffect? = null,
    var hatImg: String? = null,
    var levelImg: String? = null
)
