package com.zentezo.walrus.download.walrusdownloader.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Count-down that ticks every [countDownInterval] ms on the given looper until [millisInFuture]
 * has passed or [cancel] is called; [onFinish] runs once when the time is up.
 */
abstract class CountDownTimer(
    looper: Looper,
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {
    private val handler = Handler(looper)
    private var stopAt = 0L

    @Volatile
    private var cancelled = false

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) return
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
            } else {
                onTick(left)
                handler.postDelayed(this, minOf(countDownInterval, left))
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @Synchronized
    fun start(): CountDownTimer {
        cancelled = false
        val now = SystemClock.elapsedRealtime()
        // no overflow for an endless timer (Long.MAX_VALUE)
        stopAt = if (millisInFuture > Long.MAX_VALUE - now) Long.MAX_VALUE else now + millisInFuture
        handler.removeCallbacks(tick)
        handler.post(tick)
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
