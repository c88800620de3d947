package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

// 充值订单
data class RechargeOrder(
    // 充值时间
    @JvmField var rechargeTime: Long?,
    // 商户单号
    @JvmField var merchantOrderNo: String?
) : Struct
