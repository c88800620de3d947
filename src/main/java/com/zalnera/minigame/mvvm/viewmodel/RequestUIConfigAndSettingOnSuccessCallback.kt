/*
 * Receives the result of fetching one game's skin and UI config. On success it marks that game's
 * skin ready; otherwise it reports a skin failure event.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.seal.callback.ISealCallback
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.common.rds.MiniGameRdsUtil
import java.util.Arrays

/**
 * 游戏的UI和基础设置信息拉取返回的回掉处理
 */
class RequestUIConfigAndSettingOnSuccessCallback constructor(
    private val gameInfo: MiniGameInfo,
    private val viewModel: MiniGameViewModel
) : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        MiniGameLogServiceProvider.get().miniGameLog.i("ui_custom_config callbackName=$callbackName, ${Arrays.toString(results)}")
        // Any callback name other than "onSuccess" counts as a failure and is reported with code
        // 1002.
        if (callbackName == "onSuccess") {
            gameInfo.mGameSkinReady = true
        } else {
            MiniGameRdsUtil.postSkinFailEvent(gameInfo.gameId, viewModel.source, gameInfo.gameRoomId, 1002)
        }
    }
}
