/*
 * Singleton function object that builds and returns a new LiveAssistDataRepository on every
 * invoke, with the construction bracketed by MethodTracer entry and exit calls that share one id.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveAssistDataRepository

/**
 * Creates the assist data repository on first use.
 */
object AssistRepositoryInitializer : () -> LiveAssistDataRepository {
    override fun invoke(): LiveAssistDataRepository {
        MethodTracer.i(12250)
        val m = LiveAssistDataRepository()
        MethodTracer.o(12250)
        return m
    }

}
