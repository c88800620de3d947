/*
 * Supplies LiveGiftProductRepository instances as a Kotlin function object, so the factory can be
 * passed wherever a () -> LiveGiftProductRepository is expected. Each invoke delegates to
 * createRepository and builds a fresh repository, and nothing is cached.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository

internal object LiveGiftProductRepositoryFactory : () -> LiveGiftProductRepository {
    override fun invoke(): LiveGiftProductRepository {
        MethodTracer.i(14149)
        val createRepository = createRepository()
        MethodTracer.o(14149)
        return createRepository
    }

    fun createRepository(): LiveGiftProductRepository {
        MethodTracer.i(14148)
        val liveGiftProductRepository = LiveGiftProductRepository()
        MethodTracer.o(14148)
        return liveGiftProductRepository
    }
}
