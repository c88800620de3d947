package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 陪玩订单操作
 */
data class RequestAccompanyOrderOperate(
    // 主播
    @JvmField
    var njId: Long?,
    // 技能ID
    @JvmField
    var skillId: Long?,
    // 操作类型
    @JvmField
    var operatorType: Int?,
    // 订单ID
    @JvmField
    var orderId: Long?,
    // 陪玩类型ID
    @JvmField
    var subSkillId: Long?,
) : Struct
