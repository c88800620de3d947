package com.zentezo.component.tekiapm.utils

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())

/**
 * Throws when called off the main thread.
 */
fun enforceMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "must be called on the main thread, not on ${Thread.currentThread().name}"
    }
}
