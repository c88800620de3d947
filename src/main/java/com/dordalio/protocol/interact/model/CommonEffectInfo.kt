package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 礼物特效
 */
data class CommonEffectInfo(
    @JvmField var url : String?,
    @JvmField var type : Int?,
    ): Struct
