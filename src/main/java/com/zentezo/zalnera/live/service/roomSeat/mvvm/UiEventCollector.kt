package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent

/**
 * Passes each collected UI event to [block].
 * 将收集到的每个 UI 事件交给 [block] 处理。
 */
internal class UiEventCollector(
    private val block: (UiEvent) -> Unit
) {
    @Suppress("unused")
    suspend fun invoke(uiEvent: UiEvent) {
        MethodTracer.i(15525)
        MethodTracer.i(15523)
        // Runs block on the collector's coroutine; an exception from block propagates to the
        // collector.
        block(uiEvent)
        MethodTracer.o(15523)
        MethodTracer.o(15525)
    }
}
