/*
 * Wraps a single lyric callback and a fetched lyric as a no-argument function that reports success
 * when run.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 通知单次 lyric 请求成功。
 */
internal class GetLyricSuccessCallback(
    private val callback: (DolphinRoundLyricModel?) -> Unit,
    private val lyric: DolphinRoundLyricModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58801)
        notifySuccess()
        MethodTracer.o(58801)
    }

    private fun notifySuccess() {
        MethodTracer.i(58800)
        // The callback also accepts null, but this path always passes the stored non-null lyric.
        callback.invoke(lyric)
        MethodTracer.o(58800)
    }
}
