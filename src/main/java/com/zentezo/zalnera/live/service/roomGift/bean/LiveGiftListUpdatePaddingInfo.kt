/*
 * Pairs a show flag with an optional group id that defaults to 0.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

class LiveGiftListUpdatePaddingInfo (
    val show: Boolean,
    val groupId: Long? = 0
)
