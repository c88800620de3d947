package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取陪玩订单
 */
data class RequestGetAccompanyOrder(
    // 目标id
    @JvmField
    var targetId: Long?,
) : Struct
