package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 狼人杀小游戏进行中事件
 */
class LiveMinWerewolfGamePlayingEvent {
}
