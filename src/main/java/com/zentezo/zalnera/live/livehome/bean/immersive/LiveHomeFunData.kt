/*
 * Holds a live-home room's interactive state for one liveId. The constructor fixes the call
 * channel, PK info and singing stage info, while seats, mode, KTV, mask, mini-game, mic state and
 * the response timestamp are mutable fields set afterwards. No logic runs here, so readers must
 * handle the nullable fields and the defaults: empty seats, zero game status and zero timestamp.
 */
package com.zentezo.zalnera.live.livehome.bean.immersive

import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingeStageInfo
import com.zalnera.common.bean.CallChannel

/**
 * 直播首页房间的功能数据
 */
class LiveHomeFunData constructor(
    override val liveId: Long,
    val callChannel: CallChannel?,
    /**
     * PK 信息
     */
    val pKInfo: LivePKInfo? = null,
    /**
     * 演唱信息
     */
    val singeStageInfo: LiveSingeStageInfo? = null,
) : BaseLiveHomeData {
    /**
     * 座位列表
     */
    var seats: List<LiveFunSeat> = emptyList()

    var funSwitch: LiveFunSwitch? = null

    /**
     * Starts false and is never updated anywhere in this class.
     */
    var hasFunChanged = false

    /**
     * 房间模式
     */
    var modeType: LiveModeType? = null

    /**
     * KTV 信息
     */
    var ktvInfos: KTVPlayStateBean? = null

    /**
     * 蒙层信息
     */
    var maskInfoBean: LiveMaskInfoBean? = null

    /**
     * 联机游戏信息
     */
    var miniGameInfo: LiveMiniGameInfo? = null

    // 服务端下发的游戏状态
    var gameStatusByServer: Int = 0

    /**
     * 房间 开麦/闭麦/禁麦 状态
     */
    var voiceType: Int? = null

    // 数据返回时间戳
    var resTimestamp: Long = 0
}
