package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A palace game's end (event type 5): the two sides' victory images, the end effect and its dynamic
 * images and texts.
 */
data class LivePalaceGameResult(
    var leftImg: String = "",
    var rightImg: String = "",
    var effect: LivePalaceEffect? = null,
    var dynamicImages: List<LivePalaceEffectDynamicData>? = null,
    var dynamicTexts: List<LivePalaceEffectDynamicData>? = null
)
