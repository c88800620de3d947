/*
 * Holds the last SNTP sync result in memory, guarded by one lock, and extrapolates the current
 * time from it with the monotonic uptime clock. Every field starts at -1, which hasTheTime reads
 * as never synced.
 */
package com.zentezo.component.basetool.ntp

import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TimeKeeper {
    private var sntpTime = -1L
    private var uptime = -1L
    private var rtDelay = -1L
    private var lock: Any = Any()
    private var timeOffset = -1L

    fun hasTheTime(): Boolean {
        return sntpTime != -1L
    }

    fun now(): Long {
        MethodTracer.i(120563)
        val uptime = SystemClock.elapsedRealtime()
        // Adds the uptime elapsed since the sync to the server time: synced at 5,000,000 with
        // uptime 100,000, a later uptime of 130,000 gives 5,030,000.
        val ntpTime = synchronized(lock) { sntpTime + (uptime - this.uptime) }
        MethodTracer.o(120563)
        return ntpTime
    }

    fun save(
        sntpTime: Long,
        uptime: Long,
        rtDelay: Long,
        timeOffset: Long
    ) {
        synchronized(lock) {
            this.sntpTime = sntpTime
            this.uptime = uptime
            this.rtDelay = rtDelay
            this.timeOffset = timeOffset
        }
    }

    fun getSyncTime(): Long {
        return synchronized(lock) {
            sntpTime
        }
    }

    fun getTimeOffset(): Long {
        return synchronized(lock) {
            timeOffset
        }
    }

    fun getRoundTripDelay(): Long {
        return synchronized(lock) {
            rtDelay
        }
    }
}
