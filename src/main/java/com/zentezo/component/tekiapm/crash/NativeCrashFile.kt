package com.zentezo.component.tekiapm.crash

import java.io.File

/**
 * The file pair of a native crash recovered from the exit history: the tombstone trace
 * ("historical_native_crash_<exit time>.pb") and its info file (the name without ".pb", plus
 * "_info"), the names CrashEventReporter.reportRemainHistoricalFiles looks for.
 */
class NativeCrashFile(parentFile: File, timestamp: Long) {
    val traceFile: File = File(parentFile, "historical_native_crash_$timestamp.pb")
    val infoFile: File = File(parentFile, "historical_native_crash_${timestamp}_info")
}
