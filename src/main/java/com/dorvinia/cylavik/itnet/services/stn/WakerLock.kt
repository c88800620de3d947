package com.dorvinia.cylavik.itnet.services.stn

import android.content.Context
import android.os.PowerManager
import android.os.SystemClock

/**
 * The long link's wake lock (INetHook.wakeLock): keeps the CPU awake for the given time while a
 * task or heartbeat is in flight. One partial wake lock, not reference counted, so a new lock()
 * extends the hold to the later of the two ends.
 */
class WakerLock(context: Context) {

    private val wakeLock: PowerManager.WakeLock? =
        (context.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "itnet:WakerLock")
            ?.apply { setReferenceCounted(false) }

    private var heldUntil = 0L

    /** Holds the lock for [duration] ms; it releases itself when the time is up. */
    @Synchronized
    fun lock(duration: Long) {
        if (duration > 0) {
            val end = SystemClock.elapsedRealtime() + duration
            if (wakeLock?.isHeld != true || end > heldUntil) {
                wakeLock?.acquire(duration)
                heldUntil = end
            }
        }
    }

    val isLocking: Boolean
        get() = wakeLock?.isHeld == true
}
