/*
 * Handles the result of a game switch. It reports the outcome to the fragment, rebuilds the game
 * view and loads the new game when a previous game existed, and ends by calling stopLoading in
 * every branch.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.bean.MiniGameInfo

/**
 * 游戏切换后的回调
 */
class SwitchGameCallback(
    private val fragment: MiniGameFragment,
    private val gameInfo: MiniGameInfo
): (Boolean, MiniGameInfo?) -> Unit {
    override fun invoke(hasPreviousGame: Boolean, newGame: MiniGameInfo?) {
        MethodTracer.i(44117)
        MethodTracer.i(44116)
        // A null newGame falls back to the gameInfo captured at construction, for reporting only.
        fragment.onGameSwitchResult(hasPreviousGame, fragment.getCurrentGame(), newGame ?: gameInfo)
        if (hasPreviousGame) {
            fragment.setupGameView()
            // With no newGame the view is rebuilt, but nothing is loaded.
            newGame?.let { info ->
                fragment.loadGame(info, SwitchGameNoOp)
            }
        }
        fragment.getViewModel().stopLoading()
        MethodTracer.o(44116)
        MethodTracer.o(44117)
    }
}
