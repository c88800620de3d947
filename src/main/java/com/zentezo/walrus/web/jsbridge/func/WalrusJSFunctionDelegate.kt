package com.zentezo.walrus.web.jsbridge.func

import android.app.Activity
import com.zentezo.walrus.common.utils.WalrusLog
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * Runs one [WalrusJSFunction] for the bridge (the file was missing; written from its caller): a
 * function that throws is logged and answers nothing, as a failed call does.
 */
class WalrusJSFunctionDelegate(private val function: WalrusJSFunction) {

    fun invoke(activity: Activity, lWebView: LWebView, params: JSONObject, resultBlock: (String) -> Unit) {
        try {
            function.invoke(activity, lWebView, params, resultBlock)
        } catch (e: Exception) {
            WalrusLog.e("WalrusJSFunctionDelegate", "${function.javaClass.simpleName} failed", e)
        }
    }
}
