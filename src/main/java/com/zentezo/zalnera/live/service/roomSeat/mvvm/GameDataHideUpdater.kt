/*
 * Replaces only the game data of the HideGameState held by target, and copy keeps its other
 * fields. If target has no value yet, null is assigned instead of a new state. It must run on the
 * main thread.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData

/**
 * Updates [UiState.HideGameState.data].
 * 更新隐藏游戏状态的游戏数据。
 *
 * @param target the MediatorLiveData to update
 */
internal class GameDataHideUpdater(
    private val target: MediatorLiveData<UiState.HideGameState>
) : (ILiveRoomGameData?) -> Unit {
    override fun invoke(gameData: ILiveRoomGameData?) {
        MethodTracer.i(15509)
        target.value = target.value?.copy(data = gameData)
        MethodTracer.o(15509)
    }
}
