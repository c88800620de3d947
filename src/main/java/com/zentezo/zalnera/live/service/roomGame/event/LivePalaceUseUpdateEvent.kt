package com.zentezo.zalnera.live.service.roomGame.event

import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceUserUpdateEffect

/**
 * 用户更新事件
 */
class LivePalaceUseUpdateEvent(val userEffects: List<LivePalaceUserUpdateEffect>)
