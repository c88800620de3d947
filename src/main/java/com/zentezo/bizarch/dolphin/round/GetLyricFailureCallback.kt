/*
 * Wraps a single lyric callback as a no-argument function that reports failure when run.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知单次 lyric 请求失败。
 */
internal class GetLyricFailureCallback(
    private val callback: (DolphinRoundLyricModel?) -> Unit
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58798)
        notifyFailure()
        MethodTracer.o(58798)
    }

    private fun notifyFailure() {
        MethodTracer.i(58797)
        // Null is the failure signal, which the nullable parameter type allows. Each call to
        // invoke sends it again.
        callback.invoke(null)
        MethodTracer.o(58797)
    }
}
