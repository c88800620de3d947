/*
 * Dispatches a JSON call from web page script to a native function registered by name, then sends
 * that function's result back to the page as a callback message. The static invoke looks up the
 * "func" name, moves from an io thread to the main thread, builds a fresh function instance and
 * attaches a new bridge as its result listener. onFunctionResult wraps the result with the call's
 * "__callback_id" and hands it to the script loader.
 */
package com.zentezo.walrus.web.jsbridge

import android.app.Activity
import android.text.TextUtils

import com.zentezo.walrus.web.jsbridge.func.CloseWebViewFunction
import com.zentezo.walrus.web.jsbridge.func.JSFunction
import com.zentezo.walrus.web.jsbridge.func.OnAnimationStartFunction
import com.zentezo.walrus.web.log.WalrusWebLog
import com.dorvinia.cylavik.sdk.webview.LWebView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.json.JSONObject

class JSFunctionBridage(private val mMethod: JSONObject?, private val mLoadJavaScript: LoadJavaScript?) : JSFunction.OnFunctionResultInvokedListener {

    private val MSG_TYPE_CALLBACK = "callback"

    companion object {
        private const val TAG = "JSFunctionBridage"
        /**
         * Function instances are created by reflection with newInstance, so each registered class
         * needs a public no-argument constructor.
         */
        private val FUNCTIONS = HashMap<String, Class<out JSFunction>>().apply {
            this["walrusCloseWebView"] = CloseWebViewFunction::class.java
            this["walrusOnAnimationStart"] = OnAnimationStartFunction::class.java
        }

        fun invoke(activity: Activity, lWebView: LWebView, loadJavaScript: LoadJavaScript, method: JSONObject) {
            // Missing "func" or "params" keys make org.json throw here, out to the caller.
            val func = method.getString("func")
            val params = method.getJSONObject("params")
            WalrusWebLog.d(TAG, "JSFunctionBridage invoke func=$func , params=$params")
            // Unknown names are dropped with no callback, so the page never gets a reply.
            if (FUNCTIONS.containsKey(func)) {
                WalrusWebLog.d(TAG, "JSFunctionBridage invoke containsKey")
                Flowable.just(1)
                        .subscribeOn(Schedulers.io())
                        .map {
                            true
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it) {
                                // A new bridge per call keeps this call's method JSON, which ties
                                // the result to its "__callback_id".
                                FUNCTIONS[func]!!.newInstance().setOnFunctionResultInvokedListener(JSFunctionBridage(method, loadJavaScript)).invoke(activity, lWebView, params)
                            } else {
                                JSFunctionBridage(method, loadJavaScript).onFunctionResult("{\"status\":\"noPermission\"}")
                            }
                        }

            }
        }
    }


    override fun onFunctionResult(ret: String?) {
        try {
            // Calls without "__callback_id" get no reply; any exception, such as a non-JSON
            // result, is only logged.
            if (mMethod!!.has("__callback_id")) {
                val retJson = JSONObject()
                retJson.put("__msg_type", MSG_TYPE_CALLBACK)
                retJson.put("__callback_id", mMethod!!.getString("__callback_id"))
                if (!TextUtils.isEmpty(ret)) {
                    retJson.put("__params", JSONObject(ret))
                } else {
                    // A null or empty result becomes this failure payload with rcode -1.
                    retJson.put("__params", JSONObject("{\"call\":\"call method failed!\",\"rcode\":-1}"))
                }
                WalrusWebLog.e(TAG, "JSBridge handleFromLizhi retJson = $retJson")
                // Escape line and paragraph separators so the script stays valid JavaScript
                val js = "javascript:LizhiJSBridge._handleMessageFromLizhi($retJson)".replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029")
                mLoadJavaScript!!.loadJavaScriptString(js)
            }
        } catch (e: Exception) {
            WalrusWebLog.e(TAG, e)
        }
    }

}
