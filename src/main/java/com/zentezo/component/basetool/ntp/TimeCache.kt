/*
 * Persists one SNTP sync result in private shared preferences named "ntp" so it can be reused
 * without a new sync. cache stores the server time, the device uptime at sync, the round-trip
 * delay, the offset and a derived boot time. hasCache decides whether those values still belong to
 * the current boot and clears them otherwise. The getters return the raw stored values, or -1 when
 * a key is absent.
 */
package com.zentezo.component.basetool.ntp

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.content.edit
import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TimeCache(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("ntp", Context.MODE_PRIVATE)

    fun cache(
        sntpTime: Long,
        uptime: Long,
        rtDelay: Long,
        timeOffset: Long
    ) {
        MethodTracer.i(120454)
        sharedPreferences.edit {
            putLong(KEY_CACHED_DEVICE_UPTIME, uptime)
            putLong(KEY_CACHED_SNTP_TIME, sntpTime)
            putLong(KEY_CACHED_ROUND_TRIP_DELAY, rtDelay)
            putLong(KEY_CACHED_TIME_OFFSET, timeOffset)
            // Boot time is server time minus uptime, the wall-clock moment of boot: server time
            // 1,000,000 ms with uptime 400,000 ms stores 600,000.
            putLong(KEY_CACHED_BOOT_TIME, sntpTime - uptime)
        }
        MethodTracer.o(120454)
    }

    fun hasCache(): Boolean {
        MethodTracer.i(120455)
        val bootTime = sharedPreferences.getLong(KEY_CACHED_BOOT_TIME, -1)
        // A missing key reads as -1, so a missing or non-positive boot time counts as no cache.
        val hasCache = bootTime > 0
        if (!hasCache) {
            MethodTracer.o(120455)
            return false
        }

        // Uptime smaller than the cached one means the device restarted
        val uptime = SystemClock.elapsedRealtime()
        if (getSavedUpTime() > uptime) {
            clear()
            Logger.out.log(5, "TimeCache", "maybe reboot, clean ntp cache")
            MethodTracer.o(120455)
            return false
        }

        // Compare the current boot time with the cached one at minute precision
        val nowTime = System.currentTimeMillis()
        // Wall clock plus saved offset minus uptime, truncated to whole minutes. For example,
        // 1,000,000 + 50,000 − 400,000 = 650,000 ms gives minute 10. A saved boot of 620,000 ms
        // also gives minute 10, so the cache is kept.
        val boot = (nowTime + getSavedTimeOffset() - uptime) / 1000 / 60
        val saveBoot = bootTime / 1000 / 60
        if (boot != saveBoot) {
            clear()
            Logger.out.log(5, "TimeCache", "maybe reboot, clean ntp cache")
            MethodTracer.o(120455)
            return false
        }
        MethodTracer.o(120455)
        return true
    }

    fun getSavedSntpTime(): Long {
        MethodTracer.i(120456)
        val time = sharedPreferences.getLong(KEY_CACHED_SNTP_TIME, -1)
        MethodTracer.o(120456)
        return time
    }

    fun getSavedUpTime(): Long {
        MethodTracer.i(120457)
        val time = sharedPreferences.getLong(KEY_CACHED_DEVICE_UPTIME, -1)
        MethodTracer.o(120457)
        return time
    }

    fun getSavedTimeOffset(): Long {
        MethodTracer.i(120458)
        val time = sharedPreferences.getLong(KEY_CACHED_TIME_OFFSET, -1)
        MethodTracer.o(120458)
        return time
    }

    fun getSavedRTT(): Long {
        MethodTracer.i(120459)
        val time = sharedPreferences.getLong(
            KEY_CACHED_ROUND_TRIP_DELAY, -1
        )
        MethodTracer.o(120459)
        return time
    }

    /**
     * Removes every key in the "ntp" preferences file, not only the five written by cache.
     */
    fun clear() {
        MethodTracer.i(120460)
        sharedPreferences.edit { clear() }
        MethodTracer.o(120460)
    }

    companion object {
        const val KEY_CACHED_DEVICE_UPTIME = "lz.cached_device_uptime"
        const val KEY_CACHED_SNTP_TIME = "lz.cached_sntp_time"
        const val KEY_CACHED_ROUND_TRIP_DELAY = "lz.cached_round_trip_delay"
        const val KEY_CACHED_TIME_OFFSET = "lz.cached_time_offset"
        const val KEY_CACHED_BOOT_TIME = "lz.cached_boot_time"
    }
}
