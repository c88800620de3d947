package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 游戏面板显示隐藏事件
 */
class LivePalaceGamePanelChangeEvent(
    val isShow: Boolean // 是否需要显示
)
