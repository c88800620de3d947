/*
 * Gives subclasses a main-thread coroutine scope, created on first use, for running work and
 * routing a Deferred's outcome to success, error and complete callbacks. fetch launches in that
 * scope and passes the Deferred to action, wrapping each callback so it runs on the Main
 * dispatcher. onDestroy cancels the scope, and the lazy value is never recreated afterwards.
 */
package com.zalnera.component.base

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseMainScope {

    //主协程容器
    private val mainScope: CoroutineScope by lazy {
        MethodTracer.i(49486)
        val scope = MainScope()
        MethodTracer.o(49486)
        scope
    }

    /**
     * 在IO线程取出 block，再由 action 统一处理，各回调切回主线程执行
     */
    protected open fun fetch(
        block: Deferred<Any>,
        success: (suspend CoroutineScope.(Any?) -> Unit)? = null,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        complete: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        mainScope.launch {
            MethodTracer.i(49477)
            // The IO block hands back the same Deferred without awaiting it, and the await itself
            // happens inside action.
            action(
                withContext(Dispatchers.IO) { block },
                { withContext(Dispatchers.Main) { success?.invoke(this, it) } },
                { withContext(Dispatchers.Main) { error?.invoke(this, it) } },
                { withContext(Dispatchers.Main) { complete?.invoke(this) } })
            MethodTracer.o(49477)
        }
    }

    /**
     * 统一处理deferred到结果的方式
     */
    suspend fun action(
        block: Deferred<Any>,
        success: suspend CoroutineScope.(Any?) -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) {
        MethodTracer.i(49492)
        coroutineScope {
            try {
                // A throw from await or from success itself lands in the catch, so error can
                // follow a partly run success.
                success(block.await())
            } catch (throwable: Throwable) {
                error(ResponseThrowable.handlerException(throwable))
            } finally {
                // complete runs after either branch, even when error itself throws.
                complete()
            }
        }
        MethodTracer.o(49492)
    }

    /**
     * 在主协程作用域中启动 block
     */
    protected fun launchMain(block: suspend CoroutineScope.() -> Unit) {
        mainScope.launch {
            MethodTracer.i(49481)
            block()
            MethodTracer.o(49481)
        }
    }

    open fun onDestroy() {
        MethodTracer.i(49489)
        // Cancelling stops every coroutine started by fetch or launchMain, including ones still
        // waiting on a Deferred.
        mainScope.cancel()
        MethodTracer.o(49489)
    }

}
