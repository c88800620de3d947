/*
 * Handles the server reply to a mini game operation: logs event and code, passes code and message
 * to the optional completion, and on user_in sets the lack-of-time flag, exiting the game for one
 * game id unless its status is idle.
 */
package com.zalnera.minigame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

/**
 * 通知服务端交互的结果处理
 */
internal fun handleSmallGameOperationResponse(
    eventName: String,
    completion: ((ITResponse<String>) -> Unit)?,
    vm: MiniGameViewModel,
    response: ITResponse<ResponseSmallGameOperation>
) {
    MethodTracer.i(43760)
    MiniGameLogServiceProvider.get().miniGameLog.i("requestSmallGameOperation eventName=$eventName code == ${response.code}")
    completion?.invoke(
        ITResponse<String>().apply {
            code = response.code
            msg = response.msg
        }
    )
    if (eventName == "user_in") {
        // code值3表示时长不足
        vm.isShowGameLackOfTimeDialog = 3 == response.code
        if (vm.isShowGameLackOfTimeDialog && vm.gameInfo?.gameId == 102L) {
            if (vm.getGameStatusLiveData().value != "SEAL_GAME_STATUS_IDLE")
                vm.sealCallManager?.exitGame()
        }
    }
    MethodTracer.o(43760)
}
