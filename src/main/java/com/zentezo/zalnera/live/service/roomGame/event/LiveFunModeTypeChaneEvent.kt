package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 游戏模式变化事件
 */
class LiveFunModeTypeChaneEvent {
}
