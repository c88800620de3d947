package com.zentezo.walrus.common.utils

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Measures named spans: [start] marks a name, [end] logs the time since that mark.
 */
object WalrusTimeSpendUtils {

    private val starts = ConcurrentHashMap<String, Long>()

    fun start(name: String) {
        starts[name] = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [start] of the same name, or -1 when it was not started. */
    fun end(name: String): Long {
        val begin = starts.remove(name) ?: return -1L
        val spent = SystemClock.elapsedRealtime() - begin
        WalrusLog.d("WalrusTimeSpend", "$name spent ${spent}ms")
        return spent
    }
}
