/*
 * Sets up shared background execution: a started handler thread whose looper backs tekiApmHandler
 * for posted and delayed work, and a two-thread pool for report tasks.
 */
package com.zentezo.component.tekiapm.utils

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executors

private val handlerThread = HandlerThread("TekiApm-Handler", Thread.NORM_PRIORITY).apply {
    start()
}

val tekiApmHandler = Handler(handlerThread.looper)

val reportThreadExecutor = Executors.newFixedThreadPool(2) {
    Thread(it, "TekiApm-Report")
}

/**
 * Takes the delay first so the block can be passed as a trailing lambda.
 */
fun Handler.postDelay(delay: Long, block: () -> Unit) {
    postDelayed(block, delay)
}

fun runInTekiApmThread(block: () -> Unit) {
    tekiApmHandler.post(block)
}
