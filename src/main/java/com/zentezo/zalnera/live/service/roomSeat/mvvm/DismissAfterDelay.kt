/*
 * Waits the given milliseconds in the calling coroutine, then runs the block on the main
 * dispatcher and suspends until it finishes.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 *
 * 延迟
 */
internal suspend fun dismissAfterDelay(time: Long, block: () -> Unit) {
    MethodTracer.i(15717)
    delay(time)
    withContext(Dispatchers.Main) {
        block()
    }
    MethodTracer.o(15717)
}
