/*
 * APM module whose configuration callback reads a nested boolean and passes it to
 * WalrusMonitorManager.setEnabled, while start and stop only write debug logs.
 */
package com.zentezo.walrus.monitor.report

import android.content.Context

import com.zentezo.component.tekiapm.module.ApmModule
import com.zentezo.walrus.monitor.WalrusMonitorManager
import com.zentezo.walrus.monitor.common.WalrusMonitorLog

import org.json.JSONObject

class WalrusReportModule : ApmModule {
    override fun onConfigChange(config: JSONObject) {
        WalrusMonitorLog.logDebug("ReportModule onConfigChange")
        try {
            // If any level of walrus.liveeffects.enable is missing or has the wrong type,
            // getJSONObject or getBoolean throws and the empty catch leaves the enabled state
            // unchanged.
            val enable =
                config.getJSONObject("walrus").getJSONObject("liveeffects").getBoolean("enable")
            WalrusMonitorManager.instance.setEnabled(enable)
        } catch (e: Exception) {
        }
    }

    override fun onStart(context: Context) {
        WalrusMonitorLog.logDebug("ReportModule onStart")
    }

    override fun onStop() {
        WalrusMonitorLog.logDebug("ReportModule onStop")
    }
}
