package com.dordalio.protocol.activity.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 可点唱的主播; seatNum is the seat the anchor sits on.
 */
data class OrderSongAnchorInfo(
    @JvmField var userId: Long?,
    @JvmField var nickname: String?,
    @JvmField var avatar: String?,
    @JvmField var recentOrderCount: Int?,
    @JvmField var seatNum: Int?
) : Struct
