/*
 * Keeps one shared provider, built on the first get() call, whose chat log is a BasicLogImpl
 * tagged tag_live_chat, also built lazily and returned as IBasicLogContract.
 */
package com.zentezo.zalnera.live.service.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

class LiveChatLogProvider private constructor() {

    companion object {
        /**
         * Default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val INSTANCE_LAZY = lazy { LiveChatLogProvider() }
        private val instance get() = INSTANCE_LAZY.value

        @JvmStatic
        fun get(): LiveChatLogProvider {
            MethodTracer.i(12080)
            val liveChatLogProvider = instance
            MethodTracer.o(12080)
            return liveChatLogProvider
        }
    }

    private val chatLogLazy by lazy {
        BasicLogImpl(
            "tag_live_chat",
            true
        )
    }

    fun getChatLog() = chatLogLazy as IBasicLogContract

}
