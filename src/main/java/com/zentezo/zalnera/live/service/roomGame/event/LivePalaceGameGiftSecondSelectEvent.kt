package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 游戏礼物二次选择事件
 */
class LivePalaceGameGiftSecondSelectEvent(val canSelect: Boolean)
