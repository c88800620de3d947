/*
 * Builds a callback message as a map holding the message type, callback id and params. put and
 * putStatus add single entries and return this for chaining, while putParams swaps the params map
 * for a parsed JsonObject, after which put writes into that JsonObject.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.bean

import androidx.annotation.Keep
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *  @Description  A callback detail
 */
@Keep
class JsCallbackDetail internal constructor(callbackId: String) {
    val detail = HashMap<String,Any>()

    init {
        detail.put("__msg_type", "callback");
        detail.put("__callback_id", callbackId);
        detail.put("__params", HashMap<String, Any>());
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: String, param: Any): JsCallbackDetail {
        MethodTracer.i(69994)
        // putParams can replace __params with a JsonObject; in that case the key-value pair is
        // added to that JsonObject, otherwise __params is kept as a map.
        if (detail["__params"] !is HashMap<*, *> && detail["__params"] !is JsonObject) {
            detail["__params"] = HashMap<String, Any>()
        }
        try {
            val params = detail["__params"]
            if (params is JsonObject) {
                // Values become JSON trees through the shared Gson so they fit inside the
                // JsonObject, e.g. a map turns into a nested object.
                params.add(key, WebViewGsonInstance.getGson().toJsonTree(param))
            } else {
                (params as HashMap<String, Any>)[key] = param
            }
        } catch (e: Exception) {
            // Failures are only printed, and the chain still returns this.
            e.printStackTrace()
        }
        MethodTracer.o(69994)
        return this
    }

    fun putParams(value: String) {
        MethodTracer.i(69995)
        // Throws if value is not valid JSON or not a JSON object; entries added earlier by put are
        // discarded.
        detail.put("__params", JsonParser().parse(value).asJsonObject)
        MethodTracer.o(69995)
    }

    fun putStatus(status: JsbStatus): JsCallbackDetail {
        MethodTracer.i(69996)
        put("status", status.value)
        MethodTracer.o(69996)
        return this
    }
}
