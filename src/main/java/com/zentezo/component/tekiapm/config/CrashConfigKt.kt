/*
 * Converts a JSON object holding a crash section into a CrashConfig, in the same way as
 * toApmConfig. The normal, signalAnr, blockAnr and exception parts are built only from objects
 * whose enable flag is true. Each part that is present has enable true, and every other part is
 * null.
 */
package com.zentezo.component.tekiapm.config

import org.json.JSONObject

fun JSONObject.toCrashConfig(): CrashConfig {
    val crash = optJSONObject("crash")
    if (crash == null) {
        return CrashConfig(null)
    }
    return CrashConfig(
        Crash(
            normal = crash.optJSONObject("normal")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    Normal(it.optBoolean("enable", false))
                },
            signalAnr = crash.optJSONObject("signalAnr")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    SignalAnr(it.optBoolean("enable", false))
                },
            blockAnr = crash.optJSONObject("blockAnr")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    // A missing threshold falls back to 5 * 1000 = 5000.
                    BlockAnr(
                        it.optBoolean("enable", false),
                        it.optInt("threshold", 5 * 1000)
                    )
                },
            exception = crash.optJSONObject("exception")
                ?.takeIf { it.optBoolean("enable", false) }
                ?.let {
                    ExceptionConf(it.optBoolean("enable", false))
                }
        )
    )
}
