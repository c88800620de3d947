/*
 * Handles the response to starting a small game. It shows any server prompt, logs the code, then
 * reports the outcome and game info to the callback.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponsePrepareSmallGame
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * 发起小游戏的回调
 */
private class StartGameResponseHandler(
    private val onCallback: ((Boolean, MiniGameInfo?) -> Unit)
) {

    /**
     * 发起小游戏的回调
     */
    suspend operator fun invoke(response: ITResponse<ResponsePrepareSmallGame>) {
        response.data?.prompt?.let { PromptUtil.getInstance().showIdlPrompt(it) }
        MiniGameLogServiceProvider.get().miniGameLog.i("发起小游戏 code: ${response.code}")
        // Success depends only on code == 0. Code 0 without gameInfo gives (true, null), and a
        // nonzero code with gameInfo still passes the copy with false.
        response.data?.gameInfo?.let {
            onCallback.invoke(response.code == 0, MiniGameInfo.copyFrom(it, true))
        } ?: kotlin.run {
            onCallback.invoke(response.code == 0, null)
        }
    }
}
