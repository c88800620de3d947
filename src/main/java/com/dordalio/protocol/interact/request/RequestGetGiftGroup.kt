package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 请求获取礼物
 */
data class RequestGetGiftGroup(
        @JvmField var performanceId: String?,

        @JvmField var rFlag: Int?,

        @JvmField var source: Int?,

        @JvmField var liveId: Long?,

        @JvmField var njId: Long?
): Struct
