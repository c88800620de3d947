package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

// 离开直播间的推荐列表
data class structExitRecommendRooms(
    @JvmField var liveId: Long?,
    @JvmField var portrait: String?,
    @JvmField var username: String?,
    @JvmField var categoryId: Int?,
    @JvmField var categoryDesc: String?,
    @JvmField var hot: Int?,
    @JvmField var colors: List<String>?

): Struct
