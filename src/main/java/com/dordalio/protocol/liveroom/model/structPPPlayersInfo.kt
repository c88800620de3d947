package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** PP PK玩家信息 */
data class structPPPlayersInfo(
    /** 看榜跳转信息 */
    @JvmField
    var rankInfo: structPPRankInfo?,

    /** 用户信息 */
    @JvmField
    var userInfo: structLZSimpleUser?,

    /** 用户麦位状态 */
    @JvmField
    var wheatStatus: Int?,

    /** 对战结果 */
    @JvmField
    var matchResult: Int?,

    /** 分数 */
    @JvmField
    var score: Int?,

    /** 贡献榜信息 */
    @JvmField
    var contributos: List<structPPContributorInfo>,

    /** 直播间信息 */
    @JvmField
    var myLiveInfo: structPPSimpleLiveInfo?,

    /** 是否处于加成时间 */
    @JvmField
    var isBonusTime: Boolean?,

    /** 标记时间的倒计时 */
    @JvmField
    var markTimeCountdown: Long?
) : Struct
