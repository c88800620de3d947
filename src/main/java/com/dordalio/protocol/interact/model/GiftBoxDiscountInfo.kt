package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 盲拆礼物利润高亮文字
 */
data class GiftBoxDiscountInfo(

    //描述文案
    @JvmField var describe: String?,

    //属性价格 优惠后的价格
    @JvmField var discountPrice: Int?,

    ): Struct
