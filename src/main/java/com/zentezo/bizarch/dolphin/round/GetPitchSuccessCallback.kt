/*
 * Wraps a single pitch callback and a fetched pitch as a no-argument function that reports success
 * when run.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知单次 pitch 请求成功。
 */
internal class GetPitchSuccessCallback(
    private val callback: (DolphinRoundPitchModel?) -> Unit,
    private val pitch: DolphinRoundPitchModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58812)
        notifySuccess()
        MethodTracer.o(58812)
    }

    private fun notifySuccess() {
        MethodTracer.i(58811)
        // The callback also takes null, but this path always passes the stored non-null pitch.
        callback.invoke(pitch)
        MethodTracer.o(58811)
    }
}
