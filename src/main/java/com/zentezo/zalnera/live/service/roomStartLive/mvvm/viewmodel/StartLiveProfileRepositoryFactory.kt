/*
 * Singleton function object whose every invoke builds a fresh StartLiveProfileRepository; nothing
 * is cached, so two calls return different instances.
 */
package com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository

internal object StartLiveProfileRepositoryFactory : () -> StartLiveProfileRepository {
    override fun invoke(): StartLiveProfileRepository {
        MethodTracer.i(16133)
        val repository = StartLiveProfileRepository()
        MethodTracer.o(16133)
        return repository
    }
}
