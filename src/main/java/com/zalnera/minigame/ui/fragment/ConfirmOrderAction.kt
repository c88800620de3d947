/*
 * Turns a ConfirmCreateOrder event into a no-argument action that answers the event's invokeBlock
 * with true; it is the counterpart of CancelOrderAction, which passes false.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.event.MiniGameEvent

/**
 * 确认后创建订单
 */
class ConfirmOrderAction(
    private val event: MiniGameEvent.ConfirmCreateOrder
): () -> Unit {
    override fun invoke() {
        MethodTracer.i(44108)
        MethodTracer.i(44107)
        event.invokeBlock.invoke(true)
        MethodTracer.o(44107)
        MethodTracer.o(44108)
    }
}
