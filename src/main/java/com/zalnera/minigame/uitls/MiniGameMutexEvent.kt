/*
 * Event carrying a source type and its mini game info.
 */
package com.zalnera.minigame.uitls

import com.zalnera.minigame.bean.MiniGameInfo

data class MiniGameMutexEvent(
    val sourceType: Int,
    val info: MiniGameInfo
)
