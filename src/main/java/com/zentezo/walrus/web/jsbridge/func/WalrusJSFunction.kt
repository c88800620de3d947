package com.zentezo.walrus.web.jsbridge.func

import android.app.Activity
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

/**
 * A function the animation page calls through the walrus JS bridge (the file was missing; written
 * from WalrusJSFunctionBridge and its functions): it does its work and hands its result, a JSON
 * object string, to [resultBlock]. Registered classes need a public no-argument constructor.
 */
interface WalrusJSFunction {
    fun invoke(activity: Activity, lWebView: LWebView, params: JSONObject, resultBlock: (String) -> Unit)
}
