/*
 * Supplies a coroutine scope for paylauncher work on the IO dispatcher, under a supervisor job and
 * a handler that logs uncaught failures.
 */
package com.zentezo.component.paylauncher.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PayLauncherScope : CoroutineScope {

    private const val TAG = "PayLauncherScope"

    /**
     * Only reached for exceptions that no launched coroutine handled itself; it logs them and does
     * not rethrow.
     */
    private val handler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            MethodTracer.i(77374)
            PayLauncherLog.e(TAG, "uncaught exception: ", exception)
            MethodTracer.o(77374)
        }

    }

    /**
     * Each read builds a new context with its own SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() {
            MethodTracer.i(77425)
            return (Dispatchers.IO + SupervisorJob() + handler).also {
                MethodTracer.o(77425)
            }
        }
}
