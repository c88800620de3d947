/*
 * Error path for starting a small game.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.minigame.bean.MiniGameInfo

/**
 * 发起小游戏的回调
 */
private class StartGameErrorHandler(
    private val onCallback: ((Boolean, MiniGameInfo?) -> Unit)
) {

    /**
     * 发起小游戏的回调
     */
    suspend operator fun invoke(throwable: ResponseThrowable) {
        // The throwable's code and message are discarded, so every failure reaches the caller as
        // false with no game info.
        onCallback.invoke(false, null)
    }
}
