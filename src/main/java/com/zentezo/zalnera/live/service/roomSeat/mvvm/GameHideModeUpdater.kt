/*
 * Replaces only the hideMode flag of the HideGameState in target, and copy keeps the rest. An
 * unset target receives null. The assignment to value requires the main thread.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import androidx.lifecycle.MediatorLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState

/**
 * Updates [UiState.HideGameState.hideMode].
 * 更新隐藏游戏状态的隐藏模式。
 *
 * @param target the MediatorLiveData to update
 */
internal class GameHideModeUpdater(
    private val target: MediatorLiveData<UiState.HideGameState>
) : (Boolean) -> Unit {
    override fun invoke(hideMode: Boolean) {
        MethodTracer.i(15511)
        target.value = target.value?.copy(hideMode = hideMode)
        MethodTracer.o(15511)
    }
}
