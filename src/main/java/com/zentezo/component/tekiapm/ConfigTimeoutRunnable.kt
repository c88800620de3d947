/*
 * Fallback for when the config broadcast has not arrived. If TekiApm is still not initialised, it
 * drops the ConfigReceiver and configures each module from the config string stored in ApmPrefs.
 * When nothing is stored, or the string fails to parse, it stops every module instead.
 */
package com.zentezo.component.tekiapm

import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.ApmPrefs

import org.json.JSONObject

class ConfigTimeoutRunnable(private val configReceiver: ConfigReceiver) : Runnable {
    override fun run() {
        // Does nothing once TekiApm.inited is true.
        if (!TekiApm.inited.get()) {
            try {
                TekiApm.context.unregisterReceiver(configReceiver)
            } catch (e: Exception) {
                ApmLog.e(
                    "TekiApm",
                    "waitForMainProcessConfigOrTimeout error: ${e.message}",
                    e
                )
            }
            val config = ApmPrefs.getInstance(TekiApm.context)
                .getString("remoteConfig", "")
            if (!config.isNullOrEmpty()) {
                try {
                    val json = JSONObject(config)
                    TekiApm.moduleSet.forEach { module ->
                        module.onConfigChange(json)
                    }
                } catch (e: Exception) {
                    ApmLog.e(
                        "TekiApm",
                        "waitForMainProcessConfigOrTimeout error: ${e.message}",
                        e
                    )
                    // A malformed stored string lands here, so modules are stopped rather than
                    // left unconfigured.
                    TekiApm.moduleSet.forEach { TekiApm.onStopSafely(it) }
                }
            } else {
                TekiApm.moduleSet.forEach { TekiApm.onStopSafely(it) }
            }
        }
    }
}
