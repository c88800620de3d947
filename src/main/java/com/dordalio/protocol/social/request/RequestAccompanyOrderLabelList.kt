package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 拉取性格/兴趣标签列表
 */
data class RequestAccompanyOrderLabelList(
    // 性别
    @JvmField
    var gender: Int?,
    // 用户标签
    @JvmField
    var userLable: List<String>?,
) : Struct
