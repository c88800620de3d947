package com.zentezo.component.tekiapm.tracer.startup

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * A moment (or the span between two) read on both clocks: [uptime] stops in deep sleep, realtime
 * does not. Written from its callers (AppLaunch, FramesKt, PerfsAppStartListener, Perfs).
 */
class CpuDuration(
    val unit: TimeUnit,
    private val uptimeValue: Long,
    private val realtimeValue: Long,
) {

    fun uptime(unit: TimeUnit): Long = unit.convert(uptimeValue, this.unit)

    fun realtime(unit: TimeUnit): Long = unit.convert(realtimeValue, this.unit)

    /** The wall-clock time of this moment, in milliseconds. */
    val systemTimeMillis: Long
        get() = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - realtime(TimeUnit.MILLISECONDS))

    operator fun minus(other: CpuDuration): CpuDuration = CpuDuration(
        TimeUnit.NANOSECONDS,
        uptime(TimeUnit.NANOSECONDS) - other.uptime(TimeUnit.NANOSECONDS),
        realtime(TimeUnit.NANOSECONDS) - other.realtime(TimeUnit.NANOSECONDS),
    )

    override fun toString(): String =
        "CpuDuration(uptime=${uptime(TimeUnit.MILLISECONDS)} ms, realtime=${realtime(TimeUnit.MILLISECONDS)} ms)"

    companion object {
        fun now(): CpuDuration = CpuDuration(
            TimeUnit.NANOSECONDS,
            TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis()),
            SystemClock.elapsedRealtimeNanos(),
        )

        /**
         * The moment [uptime] (in [unit], on the uptime clock), with its realtime taken as the
         * current gap between the clocks (no deep sleep since then).
         */
        fun deriveRealtimeFromUptime(unit: TimeUnit, uptime: Long): CpuDuration {
            val gapNanos = SystemClock.elapsedRealtimeNanos() - TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis())
            val uptimeNanos = unit.toNanos(uptime)
            return CpuDuration(TimeUnit.NANOSECONDS, uptimeNanos, uptimeNanos + gapNanos)
        }

        /** The moment [uptimeMillis] on the uptime clock. */
        fun fromUptimeMillis(uptimeMillis: Long): CpuDuration =
            deriveRealtimeFromUptime(TimeUnit.MILLISECONDS, uptimeMillis)
    }
}
