/*
 * Runs posted blocks one at a time, in posting order, on a single background HandlerThread named
 * WalrusApm-Handler, not on the app's main thread.
 */
package com.zentezo.walrus.apm.executor

import android.os.Handler
import android.os.HandlerThread
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Executor running tasks on a HandlerThread
 */
internal class MainThreadExecutor {

    private val handlerThread: HandlerThread
    private val handler: Handler

    init {
        handlerThread = HandlerThread("WalrusApm-Handler", Thread.NORM_PRIORITY)
        // Must start before its looper is read, since an unstarted thread has none.
        handlerThread.start()

        handler = Handler(handlerThread.looper)
    }

    fun post(block: () -> Unit) {
        MethodTracer.i(61542)
        handler.post {
            MethodTracer.i(61543)
            block()
            MethodTracer.o(61543)
        }
        MethodTracer.o(61542)
    }
}
