package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 响应演唱时按“抢麦失败”回调给外部。
 */
internal class RespondSingGrabFailedNotifier(
    private val controller: DolphinRoundController,
) : (DolphinRoundCallback) -> Unit {
    /**
     * This reuses onGrabFailed, so callers cannot tell a respond failure from a grab failure.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59493)
        callback.onGrabFailed(controller.logTag)
        MethodTracer.o(59493)
    }
}
