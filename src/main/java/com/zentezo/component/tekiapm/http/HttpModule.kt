/*
 * Runs the network APM module. On start it keeps the application context, runs a traffic stats
 * collector, builds a traffic anomaly monitor and switches the anomaly config on. Remote config
 * under the network key then sets the HTTP, flow and flow-anomaly switches, whitelists and
 * thresholds in the shared config objects, and starts or stops the anomaly monitor to match.
 * Stopping, or config without a network key, turns every switch off and stops the monitor. Each
 * full config change ends by reporting a function flag for this module.
 */
package com.zentezo.component.tekiapm.http

import android.app.Application
import android.content.Context
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.http.traffic.TrafficAnomalyMonitor
import com.zentezo.component.tekiapm.http.traffic.TrafficStatsMonitor
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.report.ApmReporter
import org.json.JSONObject

class HttpModule : InnerApmModule {
    private var trafficAnomalyMonitor: TrafficAnomalyMonitor? = null
    override val name: String = TAG

    override fun onStart(context: Context) {
        ApmLog.i(TAG, "onStart")
        // Kept in the companion as an internal field; it stays null if the application context is
        // not an Application.
        Companion.context = context.applicationContext as? Application
        trafficStats(context)
        trafficAnomalyMonitor = TrafficAnomalyMonitor(context)
        // The anomaly switch is on after start until a config change turns it off; the monitor is
        // built here but not started.
        NetworkFlowAnomalyConfig.enable = true
    }

    override fun onStop() {
        HttpConfig.enable = false
        NetworkFlowConfig.enable = false
        NetworkFlowAnomalyConfig.enable = false
        trafficAnomalyMonitor?.also {
            it.stop()
        }
        // Once this is null, later config changes cannot start a monitor until onStart builds a
        // new one.
        trafficAnomalyMonitor = null
    }

    private fun trafficStats(context: Context) {
        val stats = TrafficStatsMonitor()
        stats.flowStats(context)
    }

    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        // Do nothing
    }

    override fun onConfigChange(config: JSONObject) {
        ApmLog.i(TAG, "onConfigChange: $config")
        val networkParam = config.optJSONObject("network")
        // Without a network section every switch goes off, while whitelists and thresholds keep
        // their previous values.
        if (networkParam == null) {
            HttpConfig.enable = false
            NetworkFlowConfig.enable = false
            NetworkFlowAnomalyConfig.enable = false
            trafficAnomalyMonitor?.stop()
            return
        }

        val httpParam = networkParam.optJSONObject("http")
        // A missing http section leaves the HTTP switch and whitelist unchanged; a section without
        // an enable key turns the switch off.
        httpParam?.also {
            HttpConfig.enable = it.optBoolean("enable", false)

            val whiteListArray = it.optJSONArray("hostWhiteList")
            // A missing hostWhiteList array yields null, which makes HttpConfig reject every URL,
            // while an empty array lets every URL through; for example, ["a.com"] gives a
            // one-entry list.
            val whiteList = whiteListArray?.run {
                arrayListOf<String>().apply {
                    for (i in 0 until whiteListArray.length()) {
                        this.add(whiteListArray.optString(i))
                    }
                }
            }
            HttpConfig.hostWhileList = whiteList
        }

        val flowParam = networkParam.optJSONObject("flow")
        flowParam?.also {
            NetworkFlowConfig.enable = it.optBoolean("enable", false)

            val whiteListArray = it.optJSONArray("hostWhiteList")
            val whiteList = whiteListArray?.run {
                arrayListOf<String>().apply {
                    for (i in 0 until whiteListArray.length()) {
                        this.add(whiteListArray.optString(i))
                    }
                }
            }
            NetworkFlowConfig.hostWhileList = whiteList
        }

        val flowAnomalyParams = networkParam.optJSONObject("flowAnomaly")
        flowAnomalyParams?.also {
            NetworkFlowAnomalyConfig.enable = it.optBoolean("enable", false)
            // Each threshold is replaced only when its key is present, so absent keys keep the
            // defaults or earlier values; getLong throws if the value cannot be read as a number.
            if (it.has("totalFlowThreshold")) {
                NetworkFlowAnomalyConfig.totalFlowThreshold = it.getLong("totalFlowThreshold")
            }
            if (it.has("mobileFlowThreshold")) {
                NetworkFlowAnomalyConfig.mobileFlowThreshold = it.getLong("mobileFlowThreshold")
            }
            if (it.has("bgFlowThreshold")) {
                NetworkFlowAnomalyConfig.bgFlowThreshold = it.getLong("bgFlowThreshold")
            }
        } ?: kotlin.run {
            NetworkFlowAnomalyConfig.enable = false
        }

        if (NetworkFlowAnomalyConfig.enable) {
            trafficAnomalyMonitor?.start()
        } else {
            trafficAnomalyMonitor?.stop()
        }
        // funcOpen is 1 only when both the HTTP and flow switches are off; for example, HTTP on
        // and flow off gives 0.
        val httpOff = HttpConfig.enable == false
        val flowOff = NetworkFlowConfig.enable == false
        val funcOpen = if (httpOff && flowOff) 1 else 0
        ApmReporter.setFuncReport(name, funcOpen)
    }


    companion object {
        const val TAG = "HttpModule"

        /**
         * Set in onStart, so it is null before the module has started.
         */
        internal var context: Application? = null
    }
}
