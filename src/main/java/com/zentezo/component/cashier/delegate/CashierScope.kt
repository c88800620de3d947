/*
 * Provides a process-wide coroutine scope that runs work on the IO dispatcher and logs uncaught
 * exceptions through its handler instead of letting them crash the process.
 */
package com.zentezo.component.cashier.delegate

import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CashierScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() {
            MethodTracer.i(67051)
            // Each read builds a new SupervisorJob, so coroutines launched from separate reads
            // share no parent, and a failure in one cancels none of the others.
            val coroutineContext=Dispatchers.IO +
                    SupervisorJob() +
                    handler
            MethodTracer.o(67051)
            return coroutineContext
        }
    private val handler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            MethodTracer.i(66935)
            logE(exception)
            MethodTracer.o(66935)
        }

    }
}
