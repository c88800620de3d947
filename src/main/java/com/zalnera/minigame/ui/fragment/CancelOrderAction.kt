/*
 * Turns a ConfirmCreateOrder event into a no-argument action that answers the event's invokeBlock
 * with false, so it can serve as a cancel callback.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.event.MiniGameEvent

/**
 * 取消创建订单
 */
class CancelOrderAction(
    private val event: MiniGameEvent.ConfirmCreateOrder
): () -> Unit {
    override fun invoke() {
        MethodTracer.i(44110)
        MethodTracer.i(44109)
        event.invokeBlock.invoke(false)
        MethodTracer.o(44109)
        MethodTracer.o(44110)
    }
}
