/*
 * Each time it is invoked, it builds a new MainHandler bound to the main thread's Looper. The
 * object is private to this file.
 */
package com.zentezo.zalnera.trend.holders

import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private object MainHandlerProvider : () -> MainHandler {
    override fun invoke(): MainHandler {
        MethodTracer.i(96134)
        val result = createHandler()
        MethodTracer.o(96134)
        return result
    }

    fun createHandler(): MainHandler {
        MethodTracer.i(96133)
        val result = MainHandler(Looper.getMainLooper())
        MethodTracer.o(96133)
        return result
    }
}
