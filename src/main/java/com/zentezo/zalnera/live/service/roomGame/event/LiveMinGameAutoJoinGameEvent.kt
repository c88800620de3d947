package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 小游戏自动加入游戏事件
 */
class LiveMinGameAutoJoinGameEvent(val liveId: Long)
