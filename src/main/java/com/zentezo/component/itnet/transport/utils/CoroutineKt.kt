/*
 * Sets up one shared single-thread coroutine context for this module: a dedicated dispatcher
 * thread, an exception handler that logs and reports uncaught failures, and a supervisor job, all
 * combined by itNetSingleDispatcher and used by itnetScope. Top-level properties initialize in
 * declaration order, so the dispatcher and handler exist before itnetScope reads the getter.
 */
package com.zentezo.component.itnet.transport.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@OptIn(ExperimentalCoroutinesApi::class)
private val singleCoroutineDispatcher: ExecutorCoroutineDispatcher =
    newSingleThreadContext("itNetDispatcher")

val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MethodTracer.i(81402)
        LogUtils.error(
            "Coroutine",
            "CoroutineExceptionHandler, UncaughtException: ",
            exception
        )
        // OutOfMemoryError is only logged; any other throwable is also reported with its message
        // and full stack trace.
        if (exception !is OutOfMemoryError) {
            RdsUtils.reportUnExpectedResult(
                "base",
                "Coroutine",
                "CoroutineExceptionHandler, UncaughtException: ${exception.message}\n${exception.stackTraceToString()}"
            )
        }
        MethodTracer.o(81402)
    }
}

// Declared after the dispatcher and handler, which it depends on
val itnetScope: CoroutineScope = CoroutineScope(itNetSingleDispatcher)

/**
 * Computed on each read, so every access gets a new SupervisorJob on the same thread; a failing
 * child then does not cancel its siblings, and its exception goes to the handler.
 */
val itNetSingleDispatcher: CoroutineContext get() {
    MethodTracer.i(81549)
    val coroutineContext =
        singleCoroutineDispatcher + handler + SupervisorJob()
    MethodTracer.o(81549)
    return coroutineContext
}
