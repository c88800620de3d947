/*
 * Builds one shared coroutine context from a SupervisorJob and a logging exception handler; the
 * getters return the same instances on every call. Every scope built from this context is a child
 * of that one job, so one child failing does not cancel the others.
 */
package com.zentezo.component.itnet.upload.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class CoroutineUtils {

    companion object {

        /**
         * Receives exceptions that reach the context uncaught, such as failures in launched
         * coroutines, and only logs them without rethrowing.
         */
        private val mCoHandlerValue: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                MethodTracer.i(81995)
                LogUtils.error("$tag:CoroutineUtils Exception:", exception)
                MethodTracer.o(81995)
            }

        private val coroutineContextValue: CoroutineContext = SupervisorJob() + mCoHandlerValue

        val coroutineContext: CoroutineContext
            get() {
                MethodTracer.i(81947)
                return coroutineContextValue.also {
                    MethodTracer.o(81947)
                }
            }

        val mCoHandler: CoroutineExceptionHandler
            get() {
                MethodTracer.i(81946)
                return mCoHandlerValue.also {
                    MethodTracer.o(81946)
                }
            }
    }
}
