package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * A gift's place in the gift panel: its group (-10086 the parcel) and product.
 */
data class LiveGiftDefaultPosition(var groupId: Long, var productId: Long)
