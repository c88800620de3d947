/*
 * Each checkMsgHit callback is only logged at error level, with its name and every result value.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.seal.callback.ISealCallback
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

class MiniGameViewModelCheckMsgHitCallback internal constructor() : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        // The results array is printed element by element; no result is read or acted on.
        MiniGameLogServiceProvider.get().miniGameLog.e("checkMsgHit callbackName=$callbackName, ${results.contentToString()}")

    }
}
