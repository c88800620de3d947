/*
 * Gathers one anchor's profile, order count, good-review rate, good reviews, skills and pay info
 * into a single reply struct.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.social.model.AccompanyOrderPayInfo
import com.dordalio.protocol.social.model.GoodEvaluate
import com.dordalio.protocol.social.model.OrderSkill
import com.dordalio.protocol.user.model.SimpleUser

/**
 * Every field is nullable and has no default, so callers must pass all six, even as null.
 */
data class ResponseGetOrderAnchorInfo(
    @JvmField
    var userInfo :SimpleUser?,//主播用户信息
    @JvmField
    var orderCount: Int?,//订单数
    @JvmField
    var goodEvaluateRate: Long?,//好评率
    @JvmField
    var goodEvaluates:List<GoodEvaluate>?,//好评列表
    @JvmField
    var userSkills: List<OrderSkill>?,//用户技能
    @JvmField
    var payInfo: AccompanyOrderPayInfo?//支付信息
) : Struct {

}
