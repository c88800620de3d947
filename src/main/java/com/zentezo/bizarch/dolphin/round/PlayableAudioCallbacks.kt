/*
 * Implements a no-argument function that, when run, gives every waiting audio callback the bytes
 * from a successful result, or null from a failed one.
 */
package com.zentezo.bizarch.dolphin.round

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.Result

/**
 * 将音频处理结果派发给所有等待回调，失败时传 null。
 */
internal class PlayableAudioCallbacks(
    private val callbacks: List<(ByteArray?) -> Unit>,
    private val result: Result<ByteArray>
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(58964)
        notifyResult()
        MethodTracer.o(58964)
    }

    private fun notifyResult() {
        MethodTracer.i(58963)
        callbacks.forEach { callback ->
            callback.invoke(result.getOrNull())
        }
        MethodTracer.o(58963)
    }
}
