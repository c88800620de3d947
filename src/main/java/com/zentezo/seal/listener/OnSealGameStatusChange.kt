package com.zentezo.seal.listener

import android.os.Bundle
import com.zentezo.seal.model.SealGameDataModel

/**
 * Listener of a Seal game's state: the game, its players' readiness and status, and the parse of
 * the game's data. The mini-game view model implements it and runs its own idle path through it.
 */
interface OnSealGameStatusChange {
    fun onGameParse(timeMs: Long, style: String?, optType: Int, data: SealGameDataModel)

    fun onGameStateChange(newStatus: String, oldStatus: String)

    fun onGamePlayerReady(timeMs: Long, playerId: String)

    fun onGamePlayerCancelReady(timeMs: Long, playerId: String)

    fun onGamePlayerStatusChange(timeMs: Long, playerId: String, oldStatus: String, newStatus: String?)

    fun onGameReady(timeMs: Long, canStart: Boolean, readyInfo: Bundle)
}
