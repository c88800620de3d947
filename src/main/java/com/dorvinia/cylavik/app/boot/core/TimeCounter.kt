package com.dorvinia.cylavik.app.boot.core

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Records start and stop times in wall-clock milliseconds; costTime is their difference, e.g. 1000
 * to 1250 gives 250, and stays meaningful only after start then stop.
 */
class TimeCounter {

    var startTime = 0L
        private set

    var endTime = 0L
        private set

    fun start() {
        MethodTracer.i(231)
        startTime = System.currentTimeMillis()
        MethodTracer.o(231)
    }

    fun stop() {
        MethodTracer.i(232)
        endTime = System.currentTimeMillis()
        MethodTracer.o(232)
    }

    val costTime: Long
        get() = endTime - startTime
}
