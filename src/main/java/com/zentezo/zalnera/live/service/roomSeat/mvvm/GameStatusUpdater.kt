/*
 * Replaces only the MiniGameMyStatus of the HideGameState in target and keeps the other fields
 * through copy. When target holds no state, null is assigned. It must run on the main thread.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState
import com.zalnera.minigame.bean.MiniGameMyStatus

/**
 * Updates [UiState.HideGameState.status].
 * 更新隐藏游戏状态的游戏状态。
 *
 * @param target the MediatorLiveData to update
 */
internal class GameStatusUpdater(
    private val target: MediatorLiveData<UiState.HideGameState>
) : (MiniGameMyStatus) -> Unit {
    override fun invoke(status: MiniGameMyStatus) {
        MethodTracer.i(15513)
        target.value = target.value?.copy(status = status)
        MethodTracer.o(15513)
    }
}
