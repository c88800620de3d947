package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取限时情侣卡列表
 */
data class RequestGetPPTimeLimitLoveCardList(
    // 性别
    @JvmField
    var requestGender: Int?,
) : Struct
