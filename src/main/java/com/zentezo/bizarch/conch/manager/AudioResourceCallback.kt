/*
 * Adapts a result callback to a coroutine: invoking it completes the wrapped deferred, resuming
 * whoever awaits it.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchAudioResourceResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CompletableDeferred

internal class AudioResourceCallback(
    private val deferred: CompletableDeferred<ConchAudioResourceResult>
) : (ConchAudioResourceResult) -> Unit {
    override fun invoke(result: ConchAudioResourceResult) {
        MethodTracer.i (67712)
        // Only the first call completes the deferred; any later result is dropped.
        deferred.complete(result)
        MethodTracer.o (67712)
    }
}
