package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A palace game effect: the animation's url and type (as `LiveWebAnimEffect.getWalrusType` takes
 * it) and the page url of the effects that play as a page.
 */
data class LivePalaceEffect(
    var url: String? = null,
    var type: Int = 0,
    var pageUrl: String? = null
)
