package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知外部 enter 条件不满足。
 */
internal class PerformEnterNotMetRetryNotifier(
    private val controller: DolphinRoundController,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The behaviour matches PerformEnterNotMetNotifier but uses its own tracer id, 59127, so the
     * two paths stay distinguishable.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59127)
        callback.onEnterConditionNotMet(controller.logTag)
        MethodTracer.o(59127)
    }
}
