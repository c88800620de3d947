/*
 * Singleton that works as a () -> HomeLiveRoomRepository factory. Every invoke goes through
 * createRepository and constructs a new HomeLiveRoomRepository, so callers never share one
 * instance through this object.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.mvvm.repository.HomeLiveRoomRepository

object RepositoryFactory : () -> HomeLiveRoomRepository {

    private fun createRepository() = run {
        MethodTracer.i(9818)
        val repository = HomeLiveRoomRepository()
        MethodTracer.o(9818)
        repository
    }

    override fun invoke(): HomeLiveRoomRepository {
        MethodTracer.i(9819)
        val repository = createRepository()
        MethodTracer.o(9819)
        return repository
    }

}
