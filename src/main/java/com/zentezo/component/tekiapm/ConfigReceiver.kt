/*
 * Listens for the remote-config broadcast, passes the intent to TekiApm.getConfigFromIntent, then
 * unregisters itself so the config is taken only once. A failed unregister is logged and not
 * rethrown.
 */
package com.zentezo.component.tekiapm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.logger.ApmLog

class ConfigReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Other actions are ignored and leave the receiver registered.
            if (it.action == "com.zentezo.component.tekiapm.REMOTE_CONFIG") {
                TekiApm.getConfigFromIntent(it)
                try {
                    context?.unregisterReceiver(this)
                } catch (e: Exception) {
                    ApmLog.e(
                        "TekiApm",
                        "waitForMainProcessConfigOrTimeout error: ${e.message}",
                        e
                    )
                }
            }
        }
    }
}
