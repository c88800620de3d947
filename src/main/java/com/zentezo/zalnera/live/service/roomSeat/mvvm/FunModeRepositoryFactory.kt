/*
 * Builds a new FunModeRepository on each call. Because it is a no-argument function object, it can
 * be passed wherever a () -> FunModeRepository factory is expected.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.mvvm.repository.FunModeRepository

/**
 * Creates a [FunModeRepository] instance.
 * 创建 [FunModeRepository] 实例。
 */
internal object FunModeRepositoryFactory : () -> FunModeRepository {
    override fun invoke(): FunModeRepository {
        MethodTracer.i(15528)
        MethodTracer.i(15527)
        val repository = FunModeRepository()
        MethodTracer.o(15527)
        MethodTracer.o(15528)
        return repository
    }
}
