package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 拉取主播信息
 */
data class RequestGetOrderAnchorInfo(
    // 主播
    @JvmField
    var njId: Long?,
) : Struct
