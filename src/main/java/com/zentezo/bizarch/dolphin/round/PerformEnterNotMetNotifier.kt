package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知外部 enter 条件不满足。
 */
internal class PerformEnterNotMetNotifier(
    private val controller: DolphinRoundController,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The lambda form is dispatched once per registered callback. It only forwards the
     * controller's log tag.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59122)
        callback.onEnterConditionNotMet(controller.logTag)
        MethodTracer.o(59122)
    }
}
