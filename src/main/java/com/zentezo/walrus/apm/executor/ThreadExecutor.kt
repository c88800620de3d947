/*
 * Routes a block by ExecutorThreadType to one of two executors created once with this object.
 */
package com.zentezo.walrus.apm.executor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 能够简单处理线程切换
 */
@Deprecated(message = "使用platform包的ThreadExecutor")
object ThreadExecutor {

    private val mainExecutor = MainThreadExecutor()

    private val asyncExecutor = AsyncThreadExecutor()

    fun execute(@ExecutorThreadType executeThread: Int, block: () -> Unit) {
        MethodTracer.i(61568)
        // THREAD_UI goes to the WalrusApm-Handler background thread; any value besides 1 or 2
        // matches no branch, so the block is not run.
        when (executeThread) {
            ExecutorThreadType.THREAD_UI -> {
                mainExecutor.post(block)
            }
            ExecutorThreadType.THREAD_ASYNC -> {
                asyncExecutor.execute(block)
            }
        }
        MethodTracer.o(61568)
    }

}
