package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取陪玩约单需求发起配置请求
 */
data class RequestAccompanyOrderConfig(
    // 发布方性别
    @JvmField
    var requestGender: Int?,
) : Struct
