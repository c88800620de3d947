/*
 * Collects MiniGameEvent values from a flow and hands each one to the fragment's onMiniGameEvent,
 * in the order the flow emits them.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.event.MiniGameEvent
import kotlinx.coroutines.flow.FlowCollector

class EventForwarder(
    private val fragment: MiniGameFragment
): FlowCollector<MiniGameEvent> {
    override suspend fun emit(value: MiniGameEvent) {
        MethodTracer.i(44063)
        MethodTracer.i(44062)
        // The next value is not handled until this call returns.
        fragment.onMiniGameEvent(value)
        MethodTracer.o(44062)
        MethodTracer.o(44063)
    }
}
