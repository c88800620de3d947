package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 助力时间倒计时事件
 */
class LivePalaceAssistanceTimeDownEvent(val useId: Long)
