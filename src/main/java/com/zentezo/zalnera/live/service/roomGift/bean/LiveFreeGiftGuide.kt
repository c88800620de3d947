package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * The free gift guide popup's content, as the live room's view models build it from
 * ResponseFreeGiftGuidePopup.
 */
data class LiveFreeGiftGuide(
    val title: String?,
    val content: String?,
    val giftIcon: String?,
    val btnText: String?,
    val originalPrice: Int?
)
