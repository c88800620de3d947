/*
 * Breadcrumb module run by the APM host as an InnerApmModule. It copies remote JSON settings into
 * the shared BreadcrumbsConfig singleton. On start it builds a BreadcrumbProcessor and hands it to
 * the cross-process manager singleton, and on stop it destroys that manager. onConfigChange and
 * onStop both write BreadcrumbsConfig.enable, so whichever of them runs last sets its value.
 */
package com.zentezo.component.tekiapm.breadcrumbs

import android.content.Context
import com.zentezo.component.tekiapm.breadcrumbs.config.BreadcrumbsConfig
import com.zentezo.component.tekiapm.breadcrumbs.ipc.CrossProcessBreadcrumbManager
import com.zentezo.component.tekiapm.breadcrumbs.processor.BreadcrumbProcessor
import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.report.ApmReporter
import org.json.JSONObject

class BreadcrumbsModule : InnerApmModule {

    companion object {
        const val TAG = "BreadcrumbsModule"
    }

    private var context: Context? = null
    private var breadcrumbProcessor: BreadcrumbProcessor? = null

    override val name: String = TAG

    /**
     * Expects a shape like {"breadcrumb":{"trace":{...}}}. enable is rewritten on every call and
     * is false when absent. Each limit is overwritten only if its key exists, so an omitted key
     * keeps the value from an earlier call or the default.
     */
    override fun onConfigChange(config: JSONObject) {
        ApmLog.i(TAG, "onConfigChange: $config")
        val moduleJson = config.optJSONObject("breadcrumb")
        val trace = moduleJson?.optJSONObject("trace")
        // A missing breadcrumb or trace object disables the module but leaves earlier limits
        // untouched.
        if (moduleJson != null && trace != null) {
            BreadcrumbsConfig.apply {
                enable = trace.optBoolean("enable", false)
                if (trace.has("maxNetworkBreadcrumbs")) {
                    // org.json's optInt yields 0 for a value that is not numeric, so "abc" sets
                    // the limit to 0.
                    maxNetworkBreadcrumbs = trace.optInt("maxNetworkBreadcrumbs")
                }
                if (trace.has("maxOtherBreadcrumbs")) {
                    maxOtherBreadcrumbs = trace.optInt("maxOtherBreadcrumbs")
                }
                if (trace.has("reportDebounceLimit")) {
                    reportDebounceLimit = trace.optInt("reportDebounceLimit")
                }
                if (trace.has("reportDebounceWindowMillis")) {
                    reportDebounceWindowMillis = trace.optLong("reportDebounceWindowMillis")
                }
                if (trace.has("breadcrumbExpireMillis")) {
                    breadcrumbExpireMillis = trace.optLong("breadcrumbExpireMillis")
                }
            }
            ApmLog.i(TAG, "config: ${BreadcrumbsConfig}")
        } else {
            BreadcrumbsConfig.enable = false
            ApmLog.i(TAG, "moduleJson is null, module disabled")
        }
    }

    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
        // do nothing
    }

    override fun onStart(context: Context) {
        this.context = context
        
        // A new processor is created on every start; the !! below relies on this assignment just
        // above.
        breadcrumbProcessor = BreadcrumbProcessor(context)
        try {
            CrossProcessBreadcrumbManager.instance.init(context, breadcrumbProcessor!!)
            ApmLog.i(TAG, "CrossProcessBreadcrumbManager initialized successfully")
        } catch (e: Exception) {
            ApmLog.e(TAG, "Failed to initialize CrossProcessBreadcrumbManager", e)
        }

        // 上报功能启动信息
        ApmReporter.setFuncReport("BreadcrumbProcessor", 0)

        ApmLog.i(TAG, "BreadcrumbsModule started.")
    }

    /**
     * This only disables the module and destroys the manager. The context and processor fields
     * stay set until the next onStart replaces them.
     */
    override fun onStop() {
        BreadcrumbsConfig.enable = false
        
        // 清理资源
        try {
            CrossProcessBreadcrumbManager.instance.destroy()
            ApmLog.i(TAG, "CrossProcessBreadcrumbManager destroyed")
        } catch (e: Exception) {
            ApmLog.e(TAG, "Failed to destroy CrossProcessBreadcrumbManager", e)
        }
    }
}
