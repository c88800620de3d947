/*
 * Supplies five BasicLogImpl loggers, one per engine area, each with its own tag. Each logger is
 * built by a lazy delegate the first time its getter reads value, and later reads return that same
 * object. The loggers are instance fields, so two providers hold separate logger objects.
 */
package com.zalnera.dore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl

class PPDoreLogServiceProvider {
    /**
     * The companion is empty, so every logger is reached through a provider instance.
     */
    companion object

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still run this block
     * only once.
     */
    private val engineLogLazy = lazy {
        MethodTracer.i(49978)
        val log = BasicLogImpl("tag_dore_engine_", true)
        MethodTracer.o(49978)
        return@lazy log
    }

    private val livePreviewLogLazy = lazy {
        MethodTracer.i(49982)
        val log = BasicLogImpl("tag_dore_engine_live_preview", true)
        MethodTracer.o(49982)
        return@lazy log
    }

    private val liveLogLazy = lazy {
        MethodTracer.i(49980)
        val log = BasicLogImpl("tag_dore_engine_live", true)
        MethodTracer.o(49980)
        return@lazy log
    }

    private val voiceLogLazy = lazy {
        MethodTracer.i(49984)
        val log = BasicLogImpl("tag_dore_engine_voice_call", true)
        MethodTracer.o(49984)
        return@lazy log
    }

    private val wolfLogLazy = lazy {
        MethodTracer.i(49986)
        val log = BasicLogImpl("tag_dore_engine_wolf", true)
        MethodTracer.o(49986)
        return@lazy log
    }

    val engineLog: BasicLogImpl
        get() {
            MethodTracer.i(49988)
            val value = engineLogLazy.value
            MethodTracer.o(49988)
            return value
        }

    val livePreviewLog: BasicLogImpl
        get() {
            MethodTracer.i(49989)
            val value = livePreviewLogLazy.value
            MethodTracer.o(49989)
            return value
        }

    val liveLog: BasicLogImpl
        get() {
            MethodTracer.i(49990)
            val value = liveLogLazy.value
            MethodTracer.o(49990)
            return value
        }

    val voiceLog: BasicLogImpl
        get() {
            MethodTracer.i(49991)
            val value = voiceLogLazy.value
            MethodTracer.o(49991)
            return value
        }

    val wolfLog: BasicLogImpl
        get() {
            MethodTracer.i(49992)
            val value = wolfLogLazy.value
            MethodTracer.o(49992)
            return value
        }
}
