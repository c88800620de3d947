/*
 * Gates HTTP instrumentation per URL: it requires enable, then accepts any URL if the whitelist is
 * empty, or else needs an exact string match.
 */
package com.zentezo.component.tekiapm.http

object HttpConfig {

    private var configed = false

    var enable: Boolean = false
        set(value) {
            field = value
            configed = true
        }

    var hostWhileList: List<String>? = null

    fun shouldInstrument(url: String?): Boolean {

        url ?: return false

        if (!enable) {
            return false
        }

        if (!configed) {
            return true
        }

        if (hostWhileList?.size == 0) return true

        // A null whitelist rejects every URL.
        return hostWhileList?.contains(url) ?: false
    }
}
