/*
 * Carries a gift coupon's actual discount, its countdown to expiry, the special price to show and
 * whether the discount is shown (true by default).
 */
package com.dorvinia.cylavik.common.base.models.bean

data class LiveGiftCouponInfo(
        /* 实际折扣 */
        var discount: Double,
        /* 优惠券到期的倒计时 */
        var remainTime: Long,
        /**
         * 特惠道具要显示的价格
         */
        var specialPrice: Int,

        /**
         * 是否显示折扣
         */
        var isShowDiscount: Boolean = true,
)
