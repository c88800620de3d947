package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** PP PK信息 */
data class structPPPKInfos(
    /** PK提示语 */
    @JvmField
    var pkTips: List<String>,

    /** PK模式 */
    @JvmField
    var pkMode: Int?,

    /** PK开始时间 */
    @JvmField
    var startTime: Long?,

    /** PK结束时间 */
    @JvmField
    var endTime: Long?,

    /** PK状态 */
    @JvmField
    var status: Int?,

    /** 玩家信息列表 */
    @JvmField
    var players: List<structPPPlayersInfo>,

    /** 规则页面url */
    @JvmField
    var ruleUrl: String?,

    /** PK信息更新时间 */
    @JvmField
    var updateTime: Long?,

    /** PK阶段 */
    @JvmField
    var stage: Int?,

    /** 排名页面url */
    @JvmField
    var rankUrl: String?,

    /** pk时间相关信息 */
    @JvmField
    var pkTaskTimeInfos: structPkTaskTimeInfos?,

    /** 标记时间的文案 */
    @JvmField
    var markTimeDesc: String?,

    /** 奖励的加成 */
    @JvmField
    var bonusRate: Double?
) : Struct
