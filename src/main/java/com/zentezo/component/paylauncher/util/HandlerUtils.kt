/*
 * Hands out one Handler bound to the main Looper, created on first request through Kotlin's lazy,
 * which synchronizes by default so concurrent first calls share the same instance.
 */
package com.zentezo.component.paylauncher.util

import android.os.Handler
import android.os.Looper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object HandlerUtils {

    private val mainHandlerLazy = lazy {
        MethodTracer.i(76595)
        val handler = Handler(Looper.getMainLooper())
        MethodTracer.o(76595)
        handler
    }

    /**
     * 在 UI 线程上执行的 handler
     */
    fun getMainHandler(): Handler {
        MethodTracer.i(76708)
        val handler = mainHandlerLazy.value
        MethodTracer.o(76708)
        return handler
    }
}
