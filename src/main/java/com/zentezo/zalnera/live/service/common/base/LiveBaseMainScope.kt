/*
 * Wraps a lazily created main-thread coroutine scope, so work started here stops when onDestroy
 * cancels it. fetch launches on that scope and hands the Deferred to action, which awaits it,
 * passes the value to success or a converted error, then runs complete in a finally block.
 */
package com.zentezo.zalnera.live.service.common.base

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LiveBaseMainScope {

    /**
     * Created on first use, so onDestroy before any launch creates it only to cancel it.
     */
    private val mMainScope by lazy { MainScope() }

    open fun onDestroy() {
        // After this, launchMain returns an already-cancelled Job whose block never runs.
        mMainScope.cancel()
    }

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        return mMainScope.launch {
            block()
        }
    }

    // Awaits the deferred result and hands it to the callbacks on the main dispatcher.
    fun <T> fetch(
        block: Deferred<T>,
        success: (suspend CoroutineScope.(T) -> Unit)? = null,
        error: (suspend CoroutineScope.(ResponseThrowable) -> Unit)? = null,
        complete: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        launchMain {
            // This yields the same Deferred without awaiting it.
            val deferred = withContext(Dispatchers.Main) {
                block
            }
            action(
                deferred,
                {
                    withContext(Dispatchers.Main) {
                        success?.invoke(this, it)
                    }
                },
                {
                    withContext(Dispatchers.Main) {
                        error?.invoke(this, it)
                    }
                },
                {
                    withContext(Dispatchers.Main) {
                        complete?.invoke(this)
                    }
                }
            )
        }
    }

    suspend fun <T> action(
        block: Deferred<T>,
        success: suspend CoroutineScope.(T) -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) {
        // Supplies the CoroutineScope receiver the callbacks need.
        coroutineScope {
            try {
                success(block.await())
            } catch (e: Throwable) {
                error(ResponseThrowable.handlerException(e))
            } finally {
                complete()
            }
        }
    }
}
