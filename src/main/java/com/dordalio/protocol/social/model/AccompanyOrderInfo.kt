package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

/**
 * @param orderId 订单ID
 * @param orderStatus 订单状态
 * @param role 陪玩或者陪聊身份
 * @param remindDuration 提醒剩余时间
 * @param serviceDuration 服务时长
 * @param standardServiceDuration 标准服务时长
 * @param evaluated 是否给陪玩/陪聊师打了分
 * @param feedbackStatus 反馈状态
 * @param waitDuration 排队时长
 * @param skillName 技能名
 * @param endTime 服务结束时间
 * @param orderTime 预约时间
 * @param startTime 服务开始时间
 * @param maxServiceDuration 最大服务时长
 * @param caseAction 文案
 * @param skillPrice 每小时价格
 * @param skillId 技能ID
 * @param ongoingCallId 进行中的通话ID
 * @param feedbackAction 反馈卡片文案
 * @param feedbackCardDesc 反馈卡片描述
 * @param supportGame 是否支持游戏
 * @param subSkillId 子技能
 */
data class AccompanyOrderInfo(
    @JvmField
    var orderId: Long?, // 订单ID

    @JvmField
    var orderStatus: Int?, // 订单状态

    @JvmField
    var role: Int?, // 陪玩或者陪聊身份

    @JvmField
    var remindDuration: Long?, // 提醒剩余时间

    @JvmField
    var serviceDuration: Long?, // 服务时长

    @JvmField
    var standardServiceDuration: Long?, // 标准服务时长

    @JvmField
    var evaluated: Boolean?, // 是否给陪玩/陪聊师打了分

    @JvmField
    var feedbackStatus: Int?, // 反馈状态

    @JvmField
    var waitDuration: Long?, //排队时长

    @JvmField
    var skillName: String?, //技能名

    @JvmField
    var endTime: Long?, //服务结束时间

    @JvmField
    var orderTime: Long?, //预约时间

    @JvmField
    var startTime: Long?, //服务开始时间

    @JvmField
    var maxServiceDuration: Long?, //最大服务时长

    @JvmField
    var caseAction: String?, //文案

    @JvmField
    var skillPrice: Int?, // 每小时价格

    @JvmField
    var skillId: Long?, // 技能ID

    @JvmField
    var ongoingCallId: Long?, // 进行中的通话ID

    @JvmField
    var feedbackAction: String?, // 反馈卡片文案

    @JvmField
    var feedbackCardDesc: String?, // 反馈卡片描述

    @JvmField
    var supportGame: Boolean?, // 是否支持游戏

    @JvmField
    var subSkillId: Long?, // 子技能
) : Struct
