package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 使用优惠券的礼物优惠信息
 */
data class GiftDiscountByCoupon(

    //礼物折扣
    @JvmField var discount: Double?,

    //剩余时间
    @JvmField var remainTime: Long?,

    //特惠价格
    @JvmField var specialPrice: Int?,

    ): Struct
