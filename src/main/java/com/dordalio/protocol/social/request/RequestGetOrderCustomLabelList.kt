package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取自定义标签列表
 */
data class RequestGetOrderCustomLabelList(
    // 性别
    @JvmField
    var gender: Int?,
) : Struct
