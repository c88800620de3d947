/*
 * Reads the view model's gameContext each time it is invoked, so callers get the current value,
 * possibly null.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zalnera.minigame.gamecallback.MiniGameContext

internal class MiniGameViewModelGameContextProvider(private val model: MiniGameViewModel) :
    () -> MiniGameContext? {
    override fun invoke(): MiniGameContext? {
        return model.gameContext
    }
}
