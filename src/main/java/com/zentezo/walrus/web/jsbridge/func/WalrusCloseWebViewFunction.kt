/*
 * Handles a JavaScript bridge call that asks the hosting web view to close. It may show a toast
 * first, and it reports a JSON status string back through resultBlock.
 */
package com.zentezo.walrus.web.jsbridge.func

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.web.jsbridge.OnWalrusInnerAnimWebViewListener
import com.dorvinia.cylavik.sdk.webview.LWebView

import org.json.JSONObject

class WalrusCloseWebViewFunction : WalrusJSFunction {
    override fun invoke(
        activity: Activity,
        lWebView: LWebView,
        params: JSONObject,
        resultBlock: (String) -> Unit
    ) {
        MethodTracer.i(59900)
        runCatching {
            if (params.has("toastText")){
                val text = params.optString("toastText" , "")
                // An empty text or a finishing activity skips the toast but not the close request.
                if (!TextUtils.isEmpty(text) && !activity.isFinishing){
                    Toast.makeText(activity , text , Toast.LENGTH_LONG).show()
                }
            }
                              // Only a web view implementing OnWalrusInnerAnimWebViewListener can
                              // be closed, and any other web view gets status failed. An exception
                              // anywhere in this block is swallowed by runCatching, and if it
                              // comes before the invoke, resultBlock is never called.
                              if (lWebView is OnWalrusInnerAnimWebViewListener) {
                                            lWebView.closeWebViewCall()
                                            resultBlock.invoke("{\"status\":\"success\"}")
                                        } else {
                                            resultBlock.invoke("{\"status\":\"failed\"}")
                                        }
                                    }

                                    MethodTracer.o(59900)
                                }
                            }
