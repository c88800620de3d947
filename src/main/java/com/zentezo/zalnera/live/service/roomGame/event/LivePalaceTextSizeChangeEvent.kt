package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 改变游戏文本大小
 */
class LivePalaceTextSizeChangeEvent(val textSize:Float)
