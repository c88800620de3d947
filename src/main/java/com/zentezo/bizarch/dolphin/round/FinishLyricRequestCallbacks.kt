/*
 * Implements a no-argument function that, when run, passes one finished lyric result to every
 * waiting callback in list order.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 将 lyric 结果派发给所有等待回调。
 */
internal class FinishLyricRequestCallbacks(
    private val callbacks: List<(DolphinRoundLyricModel) -> Unit>,
    private val lyric: DolphinRoundLyricModel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58757)
        notifyLyric()
        MethodTracer.o(58757)
    }

    private fun notifyLyric() {
        MethodTracer.i(58756)
        // With an empty list nothing is called. Otherwise the same lyric instance reaches each
        // callback.
        callbacks.forEach { callback ->
            callback.invoke(lyric)
        }
        MethodTracer.o(58756)
    }
}
