/*
 * Handles a JavaScript bridge request announcing an animation start: it may show a toast from
 * "toastText", then calls animationStartCall on web views that implement
 * OnWalrusInnerAnimWebViewListener and reports "success", or reports "failed" for any other web
 * view.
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

class OnAnimationStartFunction : JSFunction() {
    override fun invoke(activity: Activity, lWebView: LWebView, params: JSONObject) {
        // MethodTracer.i here and MethodTracer.o at the end share the id 47620; the try/catch
        // keeps the exit call reachable.
        MethodTracer.i(47620)
        try {
            if (params.has("toastText")) {
                val toastText = params.optString("toastText", "")
                if (!TextUtils.isEmpty(toastText) && !activity.isFinishing) {
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show()
                }
            }
            when (lWebView) {
                is OnWalrusInnerAnimWebViewListener -> {
                    lWebView.animationStartCall()
                    callOnFunctionResultInvokedListener("{\"status\":\"success\"}")
                }
                else -> callOnFunctionResultInvokedListener("{\"status\":\"failed\"}")
            }
        } catch (ignore: Throwable) {
        }
        MethodTracer.o(47620)
    }

}
