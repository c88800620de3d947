/*
 * Handles the result callback of a UI custom configuration for one mini game. Every callback is
 * logged with its name and results. Then either the game's skin is marked ready or an error is
 * reported for that game id.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.zentezo.seal.callback.ISealCallback

class UiCustomConfigCallback(private val info: LiveMiniGameInfo) : ISealCallback.ICommonCallback {
    override fun onCallback(callbackName: String, vararg results: Any) {
        MethodTracer.i(94513)
        LiveRoomLogServiceProvider.miniGame.i("ui_custom_config callbackName=$callbackName, ${results.contentToString()}")
        // Only the exact name onSuccess counts as success. Any other name, even one that differs
        // only in case, reports error 1002.
        if (callbackName == "onSuccess") {
            info.mGameSkinReady = true
        } else {
            LiveInteractGameRdsUtil.reportGameError(info.gameId, 1002)
        }
        MethodTracer.o(94513)
    }
}
