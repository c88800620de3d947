package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 用户主页陪玩订单检测
 */
data class RequestCheckAccompanyOrder(
    // 主播
    @JvmField
    var njId: Long?,
    // 技能ID
    @JvmField
    var skillId: Long?,
    // 来源
    @JvmField
    var source: Int?,
    // 陪玩类型ID
    @JvmField
    var subSkillId: Long?,
) : Struct
