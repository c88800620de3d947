package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 互动游戏变化事件
 */
class LiveInteractGameChangeEvent {
}
