/*
 * Handles a JavaScript bridge request to close the web view: it may first show a toast from the
 * "toastText" parameter, then asks the web view to close and reports a JSON status string through
 * callOnFunctionResultInvokedListener.
 */
package com.zentezo.walrus.web.jsbridge.func

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.walrus.web.jsbridge.OnWalrusInnerAnimWebViewListener
import com.dorvinia.cylavik.sdk.webview.LWebView
import org.json.JSONObject

class CloseWebViewFunction : JSFunction() {
    override fun invoke(activity: Activity, lWebView: LWebView, params: JSONObject) {
        MethodTracer.i(47564)
        try {
            if (params.has("toastText")) {
                val toastText = params.optString("toastText", "")
                // The toast is skipped when the text is missing or empty, or when the activity is
                // already finishing.
                if (!TextUtils.isEmpty(toastText) && !activity.isFinishing) {
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show()
                }
            }
            // Only web views that implement OnWalrusInnerAnimWebViewListener can close; any other gets
            // "failed".
            when (lWebView) {
                is OnWalrusInnerAnimWebViewListener -> {
                    lWebView.closeWebViewCall()
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                }
                else -> callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            }
        } catch (ignore: Throwable) {
        }
        // Any Throwable above is swallowed so this exit trace still runs; if the throw came before
        // a status was sent, no result is reported.
        MethodTracer.o(47564)
    }
}
