/*
 * Provides one process-wide manager, created lazily and reached through get(), that owns two
 * BasicShortTimeMultiRequestOpProcessor instances. Each processor is itself built lazily on first
 * access. Both are built with the same two arguments, 150L and 450L, yet they are separate
 * objects. Every block is bracketed by a MethodTracer.i and a MethodTracer.o call that share one
 * number.
 */
package com.zalnera.base.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.processor.BasicShortTimeMultiRequestOpProcessor
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves the companion's get() as the only way to obtain an instance.
 */
class BasicShortTimeMultiRequestOpManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls to get() still
         * yield a single instance.
         */
        private val instance: BasicShortTimeMultiRequestOpManager
                by lazy { MethodTracer.i(52789)
                    val basicShortTimeRequestOpManager = BasicShortTimeMultiRequestOpManager()
                    MethodTracer.o(52789)
                    basicShortTimeRequestOpManager }

        /**
         * Get the instance of [BasicShortTimeMultiRequestOpManager]
         */
        @JvmStatic
        fun get(): BasicShortTimeMultiRequestOpManager {
            MethodTracer.i(52792)
            val instance1 = instance
            MethodTracer.o(52792)
            return instance1
        }
    }

    /**
     * Built on first access only, and it shares no state with conversationResourceProcessor.
     */
    private val liveAvatarWidgetResourceProcessor by lazy {
        MethodTracer.i(52795)
        val  liveAvatarWidgetResourceProcessor=BasicShortTimeMultiRequestOpProcessor(
            150L,
            450L,
        )
        MethodTracer.o(52795)
        liveAvatarWidgetResourceProcessor}

    private val conversationResourceProcessor by lazy {
        MethodTracer.i(52793)
        val conversationResourceProcessor=  BasicShortTimeMultiRequestOpProcessor(
            150L,
            450L,
        )
        MethodTracer.o(52793)
        conversationResourceProcessor
    }
}
