/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread named
 * WalrusThread that is created on first use.
 */
package com.zentezo.walrus.monitor.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object WalrusMonitorExecutor {

    /**
     * The thread factory runs only when the executor needs a thread, so the debug log marks that
     * thread's creation.
     */
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor {
            WalrusMonitorLog.logDebug("new walrus thread")
            Thread(it, "WalrusThread")
        }
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
