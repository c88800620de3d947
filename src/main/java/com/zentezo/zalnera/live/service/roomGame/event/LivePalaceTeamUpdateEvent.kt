package com.zentezo.zalnera.live.service.roomGame.event

import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceTeamUpdateEffect

/**
 * 团队更新事件
 */
class LivePalaceTeamUpdateEvent(var teamEffects: List<LivePalaceTeamUpdateEffect>)
