/*
 * Singleton function object that builds and returns a new LiveMainDataRepository each time it is
 * invoked, with MethodTracer entry and exit calls around the construction.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveMainDataRepository

/**
 * Creates the main data repository on first use.
 */
object MainRepositoryInitializer : () -> LiveMainDataRepository {
    override fun invoke(): LiveMainDataRepository {
        MethodTracer.i(12278)
        val m = LiveMainDataRepository()
        MethodTracer.o(12278)
        return m
    }
}
