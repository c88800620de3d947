package com.zentezo.zalnera.live.livehome.bean.immersive

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.dorvinia.cylavik.common.base.models.bean.UserPlus

/**
 * 直播首页房间的核心数据
 */
class LiveHomeMainData constructor(
    override val liveId: Long,
    val rCode: Int,
    // 房间模式
    val modeType: LiveModeType?,
    val topic: String,
    val userPlus: UserPlus?,
) : BaseLiveHomeData
