/*
 * Passes each LiveOneShotEvent given to invoke on to the wrapped block, unchanged. The call sits
 * between nested MethodTracer entry and exit calls with matching ids.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Hands each collected one-shot event to the given block.
 */
class OneShotEventCollector(private val block: (LiveDataViewModel.LiveOneShotEvent) -> Unit) {
    suspend operator fun invoke(event: LiveDataViewModel.LiveOneShotEvent) {
        MethodTracer.i(12254)
        MethodTracer.i(12252)
        block(event)
        MethodTracer.o(12252)
        MethodTracer.o(12254)
    }
}
