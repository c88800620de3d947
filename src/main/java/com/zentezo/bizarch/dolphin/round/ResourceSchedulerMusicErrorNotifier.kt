package com.zentezo.bizarch.dolphin.round

import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 资源调度器上报音乐错误时，回抛给外部。
 */
internal class ResourceSchedulerMusicErrorNotifier(
    private val controller: DolphinRoundController,
    private val musicError: DolphinRoundMusicError,
) : (DolphinRoundCallback) -> Unit {
    /**
     * The musicError is captured at construction, so every callback receives the same error
     * instance.
     */
    override fun invoke(callback: DolphinRoundCallback) {
        MethodTracer.i(59434)
        callback.onMusicError(controller.logTag, musicError)
        MethodTracer.o(59434)
    }
}
