/*
 * Answers two bridge methods directly from the web view. getUdid replies with a fresh random UUID.
 * requestVerifySign replies with success at once, and one second later fires a verifySignFinish
 * trigger with success through the web-view main handler. Any other method name returns false,
 * which reports it as not handled here.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign

import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsCallbackDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsTriggerDetail
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.JsbStatus
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler

import java.util.UUID

class SignMethodInterceptor {

    /**
     * 拦截签名相关的方法，返回是否已处理
     */
    fun handleMethod(
        lJavaScriptWebView: LJavaScriptWebView,
        method: String,
        params: String,
        callbackId: String
    ): Boolean {
        return when (method) {
            "getUdid" -> {
                // A new UUID is generated on each call, so repeated getUdid requests get different
                // values.
                lJavaScriptWebView.sendJsCallback(
                    JsCallbackDetail(callbackId)
                        .putStatus(JsbStatus.SUCCESS).put("udid", UUID.randomUUID().toString())
                )
                true
            }
            "requestVerifySign" -> {
                lJavaScriptWebView.sendJsCallback(
                    JsCallbackDetail(callbackId)
                        .putStatus(JsbStatus.SUCCESS)
                )
                // The callback is sent before this post, so the page sees its request acknowledged
                // before the finish event arrives. postDelayed takes the delay in milliseconds.
                webViewMainHandler.postDelayed({
                    lJavaScriptWebView.dispatchJsTrigger(
                        JsTriggerDetail("verifySignFinish").putStatus(JsbStatus.SUCCESS)
                    )
                }, 1000)
                true
            }
            else -> {
                false
            }
        }
    }

}
