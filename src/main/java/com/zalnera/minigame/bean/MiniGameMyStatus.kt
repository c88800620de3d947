package com.zalnera.minigame.bean

/**
 * 定义我的状态信息
 *
 * [status] 状态
 * [canShowStart] 是否可以显示开始
 * [canShowJoin] 是否可以显示加入
 */
data class MiniGameMyStatus(
    val status: String,
    val canShowStart: Boolean = false,
    val canShowJoin: Boolean = true
)
