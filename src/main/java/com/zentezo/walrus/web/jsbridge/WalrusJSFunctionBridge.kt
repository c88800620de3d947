/*
 * Runs named native functions that the page requests and sends their results back. invoke looks
 * the function name up in FUNCTIONS, moves from an io thread to the main thread, creates the
 * registered WalrusJSFunction class reflectively and runs it through a WalrusJSFunctionDelegate
 * with the message's params. The result goes to onFunctionResult on an instance that holds the
 * original message and the script loader, and that method wraps it as a callback message for
 * LizhiJSBridge._handleMessageFromLizhi.
 */
package com.zentezo.walrus.web.jsbridge

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.web.jsbridge.func.WalrusCloseWebViewFunction
import com.zentezo.walrus.web.jsbridge.func.WalrusJSFunction
import com.zentezo.walrus.web.jsbridge.func.WalrusJSFunctionDelegate
import com.zentezo.walrus.web.jsbridge.func.WalrusOnAnimationStartFunction
import com.dorvinia.cylavik.sdk.webview.LWebView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject
/**
 * One instance is created per invoked message; both fields must be non-null when onFunctionResult
 * runs, and a null one ends in an exception that the method catches.
 */
class WalrusJSFunctionBridge(private var mMethod: JSONObject?, private var mLoadJavaScript: LoadJavaScript?) {

    private val MSG_TYPE_CALLBACK = "callback"

    companion object {

        private val TAG = "JSFunctionBridge"

        /**
         * Maps a page-side function name to the class that is instantiated for each call; two
         * names are registered up front.
         */
        private val FUNCTIONS = HashMap<String, Class<out WalrusJSFunction>>()

        init {
            FUNCTIONS["walrusCloseWebView"] = WalrusCloseWebViewFunction::class.java
            FUNCTIONS["walrusOnAnimationStart"] = WalrusOnAnimationStartFunction::class.java
        }

        /**
         * Registering an existing key, built-in ones included, replaces the earlier class.
         */
        fun register(key: String, clazz: Class<out WalrusJSFunction>) {
            MethodTracer.i(59786)
            FUNCTIONS[key] = clazz
            MethodTracer.o(59786)
        }

        @SuppressLint("CheckResult")
        internal fun invoke(
                activity: Activity,
                lWebView: LWebView,
                loadJavaScript: LoadJavaScript,
                method: JSONObject
        ) {
            MethodTracer.i(59787)
            // A missing func or params, or a params value that is not an object, throws
            // JSONException to the caller.
            val func = method.getString("func")
            val params = method.getJSONObject("params")
            WalrusLog.i(TAG, "JSFunctionBridage invoke func=$func , params=$params")
            // An unregistered name does nothing, so no callback message is ever sent for it.
            if (FUNCTIONS.containsKey(func)) {
                WalrusLog.i(TAG, "JSFunctionBridage invoke containsKey")
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .map {
                            MethodTracer.i(59788)
                            val boolean = true
                            MethodTracer.o(59788)
                            boolean
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { permission ->
                            MethodTracer.i(59789)
                            val bridge = WalrusJSFunctionBridge(method, loadJavaScript)
                            if (permission) {
                                val jsFunctionClass = FUNCTIONS[func]
                                // newInstance needs an accessible no-argument constructor on the
                                // registered class.
                                val jsFunction: WalrusJSFunction? = jsFunctionClass?.newInstance()
                                if (jsFunction != null) {
                                    WalrusLog.i(TAG, "JSFunctionBridge invokeJsFunction")
                                    val delegate = WalrusJSFunctionDelegate(jsFunction)
                                    delegate.invoke(activity, lWebView, params) {
                                        bridge.onFunctionResult(it)
                                    }
                                }
                            } else {
                                bridge.onFunctionResult("{\"status\":\"noPermission\"}")
                            }
                            MethodTracer.o(59789)
                        }
            }
            MethodTracer.o(59787)
        }


    }

    fun onFunctionResult(ret: String?) {
        MethodTracer.i(59862)
        try {
            // Without __callback_id nothing is sent. Example reply:
            // {"__msg_type":"callback","__callback_id":"7","__params":{...}}.
            if (mMethod!!.has("__callback_id")) {
                val retJson = JSONObject()
                retJson.put("__msg_type", MSG_TYPE_CALLBACK)
                retJson.put("__callback_id", mMethod!!.getString("__callback_id"))
                if (!TextUtils.isEmpty(ret)) {
                    // A non-empty ret must be JSON object text; anything else throws, and the
                    // catch below drops the reply.
                    retJson.put("__params", JSONObject(ret!!))
                } else {
                    retJson.put(
                            "__params",
                            JSONObject("{\"call\":\"call method failed!\",\"rcode\":-1}")
                    )
                }
                WalrusLog.e(TAG, "JSBridge handleFromLizhi retJson = $retJson")
                // U+2028 and U+2029 count as line terminators in JavaScript source, so they are
                // escaped to keep the injected statement intact.
                val messageJson = "javascript:LizhiJSBridge._handleMessageFromLizhi($retJson)"
                        .replace(
                                "\u2028",
                                "\\u2028"
                        ).replace("\u2029", "\\u2029")
                mLoadJavaScript!!.loadJavaScriptString(messageJson)
            }
        } catch (e: Exception) {
            WalrusLog.e(TAG, e.message, e)
        }
        MethodTracer.o(59862)
    }
}
