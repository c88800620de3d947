package com.zentezo.zalnera.live.service.roomGame.event

import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceGameResult

/**
 * 游戏结果事件
 */
class LivePalaceGameResultEvent(val data: LivePalaceGameResult)
