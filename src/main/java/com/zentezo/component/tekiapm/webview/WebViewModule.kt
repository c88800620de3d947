/*
 * Reads the "webview" and then "pageRequest" sections of a JSON config into the shared
 * WebViewConfig object. onStart only stores the context, and the callback hook does nothing.
 * onStop and any missing section turn WebViewConfig.enable off.
 */
package com.zentezo.component.tekiapm.webview

import android.content.Context

import com.zentezo.component.tekiapm.callback.TekiApmCallback
import com.zentezo.component.tekiapm.module.InnerApmModule
import com.zentezo.component.tekiapm.report.ApmReporter

import org.json.JSONObject

class WebViewModule : InnerApmModule {

    companion object {
        const val TAG = "WebViewModule"
    }

    override val name: String = TAG

    private var context: Context? = null

    override fun onStart(context: Context) {
        this.context = context
    }

    override fun onSetTekiApmCallback(tekiApmCallback: TekiApmCallback) {
    }

    override fun onConfigChange(config: JSONObject) {
        val webViewConfig = config.optJSONObject("webview")
        if (webViewConfig == null) {
            WebViewConfig.enable = false
        } else {
            val pageRequestConfig = webViewConfig.optJSONObject("pageRequest")
            if (null == pageRequestConfig) {
                WebViewConfig.enable = false
            } else {
                // Both keys fall back to defaults, so an empty pageRequest object gives enable
                // false and resCost 500. Only this branch reports to ApmReporter, sending 0 when
                // enabled and 1 when disabled.
                WebViewConfig.enable = pageRequestConfig.optBoolean("enable", false)
                WebViewConfig.resCost = pageRequestConfig.optInt("resCost", 500)
                ApmReporter.setFuncReport(TAG, if (WebViewConfig.enable) 0 else 1)
            }
        }
    }

    override fun onStop() {
        WebViewConfig.enable = false
    }
}
