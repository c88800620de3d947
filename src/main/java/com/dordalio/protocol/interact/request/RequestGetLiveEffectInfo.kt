package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取直播特效信息
 */
data class RequestGetLiveEffectInfo (
        @JvmField
        var effectId: Long?,
        @JvmField
        var textFontId: Long?
): Struct
