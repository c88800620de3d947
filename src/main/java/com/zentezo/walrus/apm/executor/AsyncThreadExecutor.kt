/*
 * Passes each block to WalrusExecutor, tracing the submitting call and the block's own run under
 * separate ids.
 */
package com.zentezo.walrus.apm.executor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.executor.WalrusExecutor

internal class AsyncThreadExecutor {

    fun execute(block: () -> Unit) {
        MethodTracer.i(61416)
        WalrusExecutor.execute {
            MethodTracer.i(61417)
            block()
            MethodTracer.o(61417)
        }
        MethodTracer.o(61416)
    }
}
