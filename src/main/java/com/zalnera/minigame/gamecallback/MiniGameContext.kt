package com.zalnera.minigame.gamecallback

import com.zalnera.minigame.bean.MiniGameInfo

/**
 * What the parsers of [MiniGameCallbackBridge] read and update while a game runs: the game, where
 * it was opened from ([source]) and the seat of each player in it (uid to seat index), shared with
 * the view model.
 */
class MiniGameContext(
    val gameInfo: MiniGameInfo,
    val source: Int,
    val playerSeats: MutableMap<String, Any>
)
