package com.zentezo.bizarch.conch

import android.os.Handler
import android.os.Looper
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

val mainHandler = Handler(Looper.getMainLooper())

fun executeCallback(callback: () -> Unit) {
    MethodTracer.i(61572)
    // Runs inline when already on the main looper so ordering with the caller is kept; otherwise
    // posts to the main handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        callback()
    } else {
        mainHandler.post { MethodTracer.i(61573); callback(); MethodTracer.o(61573) }
    }
    MethodTracer.o(61572)
}
