/*
 * Handles a JavaScript bridge call that reports an animation has started. It may show a toast from
 * params.toastText, forwards the event to the web view, and answers through resultBlock with a
 * JSON status.
 */
package com.zentezo.walrus.web.jsbridge.func

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.web.jsbridge.OnWalrusInnerAnimWebViewListener
import com.dorvinia.cylavik.sdk.webview.LWebView

import org.json.JSONObject

class WalrusOnAnimationStartFunction : WalrusJSFunction {
    override fun invoke(
        activity: Activity,
        lWebView: LWebView,
        params: JSONObject,
        resultBlock: (String) -> Unit
    ) {
        MethodTracer.i(60118)
                        runCatching {
            if (params.has("toastText")){
                val text = params.optString("toastText" , "")
                // The toast appears only for non-empty text while the activity is still alive.
                if (!TextUtils.isEmpty(text) && !activity.isFinishing){
                    Toast.makeText(activity , text , Toast.LENGTH_LONG).show()
                }
            }
            // A web view that doesn't implement OnWalrusInnerAnimWebViewListener gets status
            // failed. An exception thrown in this block is swallowed and can leave resultBlock
            // uncalled.
            if (lWebView is OnWalrusInnerAnimWebViewListener) {
                                            lWebView.animationStartCall()
                                            resultBlock.invoke("{\"status\":\"success\"}")
                                        } else {
                                            resultBlock.invoke("{\"status\":\"failed\"}")
                                        }
                                    }

                                    MethodTracer.o(60118)
                                }
                            }
