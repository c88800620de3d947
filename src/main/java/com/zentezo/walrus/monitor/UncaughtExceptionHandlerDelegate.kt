/*
 * Runs a hook before forwarding an uncaught exception to an optional wrapped handler; if the hook
 * throws, forwarding is skipped.
 */
package com.zentezo.walrus.monitor

internal class UncaughtExceptionHandlerDelegate(
    private val runnable: Runnable,
    private val handler: Thread.UncaughtExceptionHandler? = null
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        runnable.run()
        handler?.uncaughtException(t, e)
    }
}
