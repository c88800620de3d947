/*
 * Emits HideGuide into the view model's mutableOneShotEvents, so invoke may suspend inside emit.
 * The scope argument is never read. The two MethodTracer ids are nested and close in reverse
 * order.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.CoroutineScope

/**
 * Emits the HideGuide one-shot event.
 */
class DispatchMainDataHideGuide(private val viewModel: LiveDataViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        MethodTracer.i(12274)
        MethodTracer.i(12272)
        viewModel.mutableOneShotEvents.emit(LiveDataViewModel.LiveOneShotEvent.HideGuide)
        MethodTracer.o(12272)
        MethodTracer.o(12274)
    }
}
