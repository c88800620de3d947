/*
 * Process-wide singleton that adds up recording time across on and off toggles. An on call stamps
 * a start time, and an off call adds the span since the start, or since the fallback start when no
 * start is set.
 */
package com.zentezo.zalnera.livebusiness.kotlin.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object FunSeatDurattionManager {
    private var totalDuration: Long = 0L
    private var startTime: Long = 0L
    private var stopTime: Long = 0L
    private var fallbackStartTime: Long = 0L

    fun reset() {
        totalDuration = 0L
        startTime = 0L
        stopTime = 0L
    }

    fun getTotalDuration(): Long {
        return totalDuration
    }

    fun updateRecording(isOn: Boolean) {
        MethodTracer.i(107030)
        if (isOn) {
            startTime = System.currentTimeMillis()
        } else {
            // The previous stop time catches a repeated off call. For example, start 1000 and off
            // at 5000 adds 4000; a second off at 6000 sees begin 1000 < 5000 and adds nothing.
            val lastStopTime = stopTime
            stopTime = System.currentTimeMillis()
            val begin = if (startTime != 0L) startTime else fallbackStartTime
            // no start time known, or the span was already counted by an earlier off call: nothing is added
            totalDuration += if (begin != 0L && begin >= lastStopTime) stopTime - begin else 0L
        }
        MethodTracer.o(107030)
    }

    fun setFallbackStartTime(startTime: Long) {
        this.fallbackStartTime = startTime
    }
}
