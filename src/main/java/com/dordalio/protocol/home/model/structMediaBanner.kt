package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * banner卡片 \type structMediaBanner
 * scale 宽高比
 * imageLists banner图
 */
data class structMediaBanner(
        @JvmField var scale: Double?,
        @JvmField var imageLists: List<structMediaImage?>?
) : Struct
