package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * The free gift guide popup of a room: its title, text, the gift's icon, the button's text and
 * the gift's original price, as the free gift guide request answers them.
 */
data class LiveFreeGiftGuide(
    val title: String?,
    val content: String?,
    val giftIcon: String?,
    val btnText: String?,
    val origialPrice: Int?
)
