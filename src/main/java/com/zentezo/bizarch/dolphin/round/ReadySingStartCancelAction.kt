package com.zentezo.bizarch.dolphin.round

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * ready -> sing 延迟任务的取消回调，按任务代次清理。
 */
internal class ReadySingStartCancelAction(
    private val controller: DolphinRoundController,
    private val taskGeneration: Int,
) : () -> Unit {

    /**
     * Only the tasks of the captured generation are cancelled. Newer generations are left alone.
     */
    override fun invoke() {
        MethodTracer.i(59530)
        controller.cancelTaskGeneration(taskGeneration)
        MethodTracer.o(59530)
    }
}
