/*
 * Gives out one provider per process, built lazily on the first get() call. That provider builds a
 * single logger tagged for voice call matching the first time getLogService() is called, and
 * returns the same logger on every later call. Both steps use Kotlin lazy, so nothing is built
 * until it is first used.
 */
package com.zalnera.voicecall.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract
import kotlin.jvm.JvmStatic

/**
 * 语聊匹配的日志
 */
class VoiceCallLogServiceProvider private constructor() {
    companion object {
        private val instanceLazy = lazy { VoiceCallLogServiceProvider() }
        private val instance by instanceLazy
        @JvmStatic
        fun get(): VoiceCallLogServiceProvider {
            MethodTracer.i(29982)
            val provider = instance
            MethodTracer.o(29982)
            return provider
        }
    }

    private val logLazy = lazy {
        MethodTracer.i(29984)
        // Built once, inside the lazy block, so every caller shares this logger.
        val lazy = BasicLogImpl("tag_voice_call_match", true)
        MethodTracer.o(29984)
        lazy
    }

    fun getLogService(): IBasicLogContract {
        MethodTracer.i(29985)
        val value = logLazy.value
        MethodTracer.o(29985)
        return value
    }
}
