/*
 * Holds the coupon check done before giving a gift: the usable coupons, plus the original and
 * special prices as Ints.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.interact.model.UsableGiftCoupon
import kotlin.jvm.JvmField

data class ResponseCheckCouponBeforeGiveGift(
  @JvmField var couponList: List<UsableGiftCoupon>?,
  @JvmField var originalPrice: Int?,
  @JvmField var specialPrice: Int?
) : Struct
