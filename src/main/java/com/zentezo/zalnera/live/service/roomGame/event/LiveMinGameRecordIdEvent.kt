package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 小游戏记录ID事件
 */
class LiveMinGameRecordIdEvent(val recordId: Long) {
}
