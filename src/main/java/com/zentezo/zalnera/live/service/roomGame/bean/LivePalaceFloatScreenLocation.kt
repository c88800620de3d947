package com.zentezo.zalnera.live.service.roomGame.bean

/**
 * 位置信息
 */
data class LivePalaceFloatScreenLocation(
    val startX: Float = 0f,
    val startY: Float = 0f
)
