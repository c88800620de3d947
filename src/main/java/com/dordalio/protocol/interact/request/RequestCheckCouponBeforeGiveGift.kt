/*
 * A request Struct giving target user ids, a gift id and the count as a String.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestCheckCouponBeforeGiveGift(
    @JvmField var targetUserIds: List<Long>?,
    @JvmField var giftId: Long?,
    @JvmField var countString: String?
) : Struct
