package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 广告卡片 \type structMediaAdv
 * type 广告类型
 * index 插入的位置
 * banner banner广告
 */
data class structMediaAdv(
        @JvmField var type: Int?,
        @JvmField var index: Int?,
        @JvmField var banner: structMediaBanner?
) : Struct
