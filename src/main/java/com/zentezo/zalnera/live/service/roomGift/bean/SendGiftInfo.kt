/*
 * Pairs a gift ID with the number of that gift to send.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.dorvinia.cylavik.common.base.utils.DontProguardClass

@DontProguardClass
data class SendGiftInfo(
    var giftId: Long,
    var giftAmount: Int
)
