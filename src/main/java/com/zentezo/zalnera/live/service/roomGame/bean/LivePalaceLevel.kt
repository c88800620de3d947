package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * <p> 直播间游戏等级信息 </p>
 */
data class LivePalaceLevel(
    val level: Int? = 0,
    val name: String? = "",
    val score: Int = 0,
    val bgUrl: String? = null,
    // 进度条背景颜色
    var progressBgColor: String? = null
)
