/*
 * Shared coroutine scope for push code that runs work on Dispatchers.Default and sends uncaught
 * failures from launched coroutines to handler, which logs them.
 */
package com.zentezo.component.push.lzpushbase.coroutine

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 推送组件通用协程作用域
 */
object LzPushScope : CoroutineScope {

    private const val TAG = "LzPushScope"

    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        MethodTracer.i(80941)
        PushLogzUtil.logE(TAG, e)
        MethodTracer.o(80941)
    }

    override val coroutineContext: CoroutineContext
        get() {
            MethodTracer.i(80998)
            // Built fresh on every read, so each launch gets its own new SupervisorJob: one failed
            // job never cancels another, and the scope cannot be cancelled as a whole.
            val context = Dispatchers.Default.plus(SupervisorJob()).plus(handler)
            MethodTracer.o(80998)
            return context
        }

}
