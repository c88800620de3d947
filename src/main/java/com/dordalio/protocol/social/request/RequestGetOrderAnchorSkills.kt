package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 获取陪玩技能列表
 */
data class RequestGetOrderAnchorSkills(
    // 主播ID
    @JvmField
    var targetId: Long?,
) : Struct
