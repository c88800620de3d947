package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 游戏送礼事件
 */
class LivePalaceGameSendGiftEvent(val secondUserId: Long)
