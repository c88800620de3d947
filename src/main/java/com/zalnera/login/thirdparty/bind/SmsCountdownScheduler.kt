/*
 * Countdown contract: start ticks through onTick, and cancel stops it.
 */
package com.zalnera.login.thirdparty.bind

interface SmsCountdownScheduler {
    fun start(
        seconds: Int,
        onTick: (Int) -> Unit,
    )

    fun cancel()
}
