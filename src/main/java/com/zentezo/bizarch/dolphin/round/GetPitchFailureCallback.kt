/*
 * Wraps a single pitch callback as a no-argument function that reports failure when run.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知单次 pitch 请求失败。
 */
internal class GetPitchFailureCallback(
    private val callback: (DolphinRoundPitchModel?) -> Unit
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58805)
        notifyFailure()
        MethodTracer.o(58805)
    }

    private fun notifyFailure() {
        MethodTracer.i(58804)
        // Null is the failure signal, which the nullable parameter type permits. Repeated invoke
        // calls send it again.
        callback.invoke(null)
        MethodTracer.o(58804)
    }
}
