/*
 * A process-wide coroutine context that pairs one SupervisorJob with a handler that logs uncaught
 * exceptions. Every coroutine started with it shares that job, so one failing child does not
 * cancel its siblings.
 */
package com.zentezo.itnet.lthrift.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

class CoroutineUtils {

    companion object {
        private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogUtils.error("CoroutineUtils Exception:", exception)
            }
        }

        /**
         * The context is built once and the getter returns this same instance each time, so
         * cancelling its job would stop every coroutine using it.
         */
        private val supervisorContext = SupervisorJob().plus(exceptionHandler)

        val coroutineContext: CoroutineContext
            get() {
                return supervisorContext
            }
    }

}
