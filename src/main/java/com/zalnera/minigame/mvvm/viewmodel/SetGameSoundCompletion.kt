/*
 * Completion for setting game sound that logs the callback string at error level, whatever it
 * contains.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

internal object SetGameSoundCompletion: Function1<String, Unit> {

    override fun invoke(it: String) {
        MiniGameLogServiceProvider.get().miniGameLog.e("setGameSound callback=$it")
    }

}
