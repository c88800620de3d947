package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

// 获取用户玩法订单列表
data class RequestInteractOrderList(
    @JvmField var userId: Long?,
    @JvmField var liveId: Long?
) : Struct
