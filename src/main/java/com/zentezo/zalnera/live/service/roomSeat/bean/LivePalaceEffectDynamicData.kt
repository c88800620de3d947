package com.zentezo.zalnera.live.service.roomSeat.bean

/**
 * A dynamic part of a palace game effect: the layer's key and its value (an image url or a text),
 * with the text's colour and size.
 */
data class LivePalaceEffectDynamicData(
    var key: String = "",
    var value: String = "",
    var textColor: String? = null,
    var textSize: Int = 0
)
