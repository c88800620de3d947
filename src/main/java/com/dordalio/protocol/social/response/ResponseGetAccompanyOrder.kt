package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.AccompanyOrderInfo

/**
 * 获取陪陪订单
 */
data class ResponseGetAccompanyOrder (
    @JvmField
    var accompanyOrderInfo: AccompanyOrderInfo?,
) : Struct
