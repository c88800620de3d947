package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * 弹窗上的 小游戏的我的状态
 */
data class LiveMiniGameMyStatus(
    /**
     * 状态文案
     */
    val status: String,
    /**
     * 是否可以开始
     */
    val canShowStart: Boolean = false,
    val canShowJoin: Boolean = true
)
