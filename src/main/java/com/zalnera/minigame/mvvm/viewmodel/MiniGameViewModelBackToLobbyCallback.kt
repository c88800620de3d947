/*
 * Logs each backToLobby callback at error level with its name and results, and does nothing else.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.seal.callback.ISealCallback
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

class MiniGameViewModelBackToLobbyCallback internal constructor() : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        // contentToString lists the vararg elements, so an empty results array logs as [].
        MiniGameLogServiceProvider.get().miniGameLog.e("backToLobby callbackName=$callbackName, ${results.contentToString()}")

    }
}
