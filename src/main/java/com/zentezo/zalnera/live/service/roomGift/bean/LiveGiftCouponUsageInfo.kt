package com.zentezo.zalnera.live.service.roomGift.bean

import com.dordalio.protocol.interact.response.ResponseCheckCouponBeforeGiveGift

/**
 * The coupons that a gift send would use, with the gift's original and discounted price, as the
 * coupon check before sending answers them.
 */
data class LiveGiftCouponUsageInfo(
    val originalPrice: Int,
    val specialPrice: Int,
    val couponList: List<LiveGiftCouponUsage>?
) {
    /** cont coupons of one discount (8.0 for 80%). */
    data class LiveGiftCouponUsage(val cont: Int, val discount: Double)

    companion object {
        @JvmStatic
        fun parseFrom(response: ResponseCheckCouponBeforeGiveGift): LiveGiftCouponUsageInfo =
            LiveGiftCouponUsageInfo(
                response.originalPrice ?: 0,
                response.specialPrice ?: 0,
                response.couponList?.map { LiveGiftCouponUsage(it.count ?: 0, it.discount ?: 0.0) }
            )
    }
}
