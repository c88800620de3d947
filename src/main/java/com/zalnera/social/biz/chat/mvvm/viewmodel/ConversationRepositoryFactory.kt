/*
 * Supplies a ConversationRepository through a singleton that is itself a () ->
 * ConversationRepository, so it can be passed wherever such a factory function is expected.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.mvvm.respository.ConversationRepository

object ConversationRepositoryFactory : () -> ConversationRepository {

    /**
     * Each call constructs a new repository rather than caching one.
     */
    override fun invoke(): ConversationRepository {
        MethodTracer.i(23607)
        return createRepository().also {
            MethodTracer.o(23607)
        }
    }

    private fun createRepository(): ConversationRepository {
        MethodTracer.i(23606)
        return ConversationRepository().also {
            MethodTracer.o(23606)
        }
    }
}
