package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取Tab业务数据
 */
data class RequestAccompanyOrderList(
    // tab ID
    @JvmField
    var tabId: Long?,
    // 性别
    @JvmField
    var gender: Int?,
    // 陪玩类型ID
    @JvmField
    var performanceId: String?,
) : Struct
