/*
 * Orders the steps for closing a mini game on the server: optionally hide the game and wait, then
 * send a close operation with the room id, whose reply goes to QuitGameResponseCallback.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.extensions.toJsonString
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import kotlinx.coroutines.delay

/**
 * 退出小游戏至服务端时机编排
 */
internal suspend fun runQuitGame(
    shouldGameEnd: Boolean,
    onHideGameCallback: (() -> Unit)?,
    vm: MiniGameViewModel,
    gameInfo: MiniGameInfo,
    onQuitGameCallback: ((Boolean) -> Unit)?
) {
    MethodTracer.i(43749)
    if (shouldGameEnd) {
        onHideGameCallback?.invoke()
        // Only the end-game path hides the game and waits 1000 ms; otherwise the request goes out
        // at once.
        val th = 1000L
        delay(th)
    }
    vm.requestSmallGameOperation(
        "biz_game_close",
        mapOf("room_id" to gameInfo.gameRoomId.toString(), "uid" to "").toJsonString(),
        gameInfo,
        QuitGameResponseCallback(onQuitGameCallback, vm)
    )
    MiniGameLogServiceProvider.get().miniGameLog.i("结束游戏，关闭游戏")

    MethodTracer.o(43749)
}
