/*
 * Builds a trigger message map holding the type, a function name and a params map, and reads the
 * name and params back out. put and putStatus add entries and chain, while putParams replaces the
 * params with a map parsed by Gson that later put calls extend.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.bean

import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance

/**
 *  @Description  A js trigger
 */
@Keep
class JsTriggerDetail internal constructor(functionName: String) {

    /**
     * Public and reassignable, so callers may replace the whole map; the getters then read
     * whatever it holds.
     */
    var detail = HashMap<String,Any>()

    init {
        detail.put("__msg_type", MSG_TYPE_TRIGGER)
        detail.put("name", functionName)
        detail.put("__params", HashMap<String, Any>())
    }

    fun getFunctionName(): String {
        MethodTracer.i(70347)
        // Yields an empty string when name is missing or not a String.
        val result = (detail["name"] as? String).orEmpty()
        MethodTracer.o(70347)
        return result
    }

    fun getParamsAsJsonString(): String {
        MethodTracer.i(70348)
        // If __params is not a HashMap, null is passed, which Gson writes as the text null.
        val result = WebViewGsonInstance.getGson().toJson(detail["__params"] as? HashMap<String, Any>)
        MethodTracer.o(70348)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: String, param: Any): JsTriggerDetail {
        MethodTracer.i(70345)
        if (detail["__params"] !is HashMap<*, *>) {
            detail["__params"] = HashMap<String, Any>()
        }
        try {
            (detail["__params"] as HashMap<String, Any>)[key] = param
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(70345)
        return this
    }

    fun putParams(value: String?) {
        MethodTracer.i(70346)

        if (null == value) {
            MethodTracer.o(70346)
            return
        }
        try {
            detail["__params"] = WebViewGsonInstance.getGson().fromJson(value, HashMap::class.java)
        } catch (e: Exception) {
            // On bad JSON the previous params stay unchanged and the error is only logged.
            LogUtils.logThrowable(e)
        }
        MethodTracer.o(70346)
    }

    fun putStatus(status: JsbStatus): JsTriggerDetail {
        MethodTracer.i(70349)
        put("status", status.value)
        MethodTracer.o(70349)
        return this
    }

    companion object {
        internal const val MSG_TYPE_TRIGGER = "trigger"
    }
}
