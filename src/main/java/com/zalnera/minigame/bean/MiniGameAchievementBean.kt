package com.zalnera.minigame.bean

/**
 * 小游戏成就数据
 */
data class MiniGameAchievementBean(
    val display: Boolean = false,
    val lightCount: Int = 0,
    val jumpUrl: String = "",
    val iconList: List<MiniGameAchievementLightIcon> = emptyList()
)
