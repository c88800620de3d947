package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The state of the itnet2 long link's connection pool, as LongLink reads and sets it: the pool state
 * (1 once auto-connect is set) and the flag a closing connection clears; the link disconnects its other
 * connections only when the flag has been set again by the time the close is reported.
 */
object ConnPool {

    private val state = AtomicInteger(0)
    private val enabled = AtomicBoolean(false)

    @JvmStatic
    fun setState(state: Int) {
        this.state.set(state)
    }

    @JvmStatic
    fun getState(): Int = state.get()

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled.set(enabled)
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled.get()
}
