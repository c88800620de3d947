/*
 * Builds the reply message that goes back to the page's script after a bridge call. Each instance
 * holds one map envelope with a message type, an optional callback id and a nested parameter map.
 * The factories seed the status and then run the caller's blocks. The readers and the JSON export
 * look only at the nested map, and parameter writes return the same instance for chaining.
 */
package com.zentezo.component.cashier.jsbridge.bean

import androidx.annotation.Keep
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val MSG_TYPE_CALLBACK = "callback"

/**
 * Runs the filling block on the receiver first, so the callback always receives the finished
 * detail rather than an empty one.
 */
inline fun JsbCallbackDetail.callback(
    callback: (JsbCallbackDetail) -> Unit,
    block: JsbCallbackDetail.() -> Unit
) {
    MethodTracer.i(73994)
    block()
    callback(this)
    MethodTracer.o(73994)
}

@Keep
class JsbCallbackDetail private constructor() {

    /**
     * The nested __params map is what the status, errorMsg and paramsAsJsonString readers see; the
     * callback id sits beside it at the top level.
     */
    private val detail = hashMapOf<String, Any>().apply {
        put("__msg_type", "callback")
        put("__params", hashMapOf<String, Any>())
    }

    /**
     * Overwrites any earlier id, and because it is stored outside __params it never appears in
     * paramsAsJsonString.
     */
    fun setCallbackId(callbackId: String) {
        MethodTracer.i(73891)
        detail["__callback_id"] = callbackId
        MethodTracer.o(73891)
    }

    fun put(key: String, param: Any): JsbCallbackDetail {
        MethodTracer.i(73890)
        // replaceParams may have stored a read-only or non-HashMap map, so its entries are copied
        // into a fresh mutable map first.
        val current = detail["__params"]
        if (current !is HashMap<*, *>) {
            detail["__params"] = hashMapOf<String, Any>().apply {
                (current as? Map<*, *>)?.forEach { (k, v) -> if (k is String && v != null) this[k] = v }
            }
        }
        try {
            // Any error on write is logged and the key is dropped.
            @Suppress("UNCHECKED_CAST")
            (detail["__params"] as HashMap<String, Any?>)[key] = param
        } catch (e: Exception) {
            logE(e)
        }
        MethodTracer.o(73890)
        return this
    }

    /**
     * Stores the given map as it is; if it is not a HashMap, status and errorMsg read null until a
     * later put copies it into one.
     */
    fun replaceParams(map: Map<String, Any>): JsbCallbackDetail {
        MethodTracer.i(73892)
        detail["__params"] = map
        MethodTracer.o(73892)
        return this
    }

    fun putStatus(status: JsbStatus): JsbCallbackDetail {
        MethodTracer.i(73893)
        put("status", status.value)
        MethodTracer.o(73893)
        return this
    }

    /**
     * Returns a value only when __params is a HashMap and the value is a String, so a number
     * stored under the key yields null.
     */
    private fun getParams(key: String): String? {
        MethodTracer.i(73894)
        val param = if (detail["__params"] is HashMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            detail["__params"] as? HashMap<String, Any>
        } else {
            null
        }?.get(key) as? String
        MethodTracer.o(73894)
        return param
    }

    val status: String?
        get() {
            MethodTracer.i(73895)
            val params = getParams("status")
            MethodTracer.o(73895)
            return params
        }

    fun putErrorMsg(errorMsg: String): JsbCallbackDetail {
        MethodTracer.i(73896)
        put("errorMsg", errorMsg)
        MethodTracer.o(73896)
        return this
    }

    val errorMsg: String?
        get() {
            MethodTracer.i(73897)
            val params = getParams("errorMsg")
            MethodTracer.o(73897)
            return params
        }

    val paramsAsJsonString: String
        get() {
            MethodTracer.i(73898)
            // Only the nested parameters are serialized, not the envelope; if __params is not a
            // HashMap the cast yields null and Gson writes the text null.
            val result = getGson().toJson(detail["__params"] as? HashMap<String, Any>)
            MethodTracer.o(73898)
            return result
        }

    companion object {
        /**
         * Status is written before both blocks, so either block can overwrite it with put;
         * initBlock runs before callbackBlock.
         */
        fun createStatusInstance(
            status: JsbStatus,
            initBlock: (JsbCallbackDetail.() -> Unit)? = null,
            callbackBlock: (JsbCallbackDetail.() -> Unit)? = null
        ): JsbCallbackDetail {
            MethodTracer.i(73783)
            val callbackDetail = JsbCallbackDetail().also {
                it.putStatus(status)
                initBlock?.invoke(it)
                callbackBlock?.invoke(it)
            }
            MethodTracer.o(73783)
            return callbackDetail
        }

        fun success(
            callbackBlock: JsbCallbackDetail.() -> Unit,
            initBlock: (JsbCallbackDetail.() -> Unit)? = null
        ): JsbCallbackDetail {
            MethodTracer.i(73785)
            val createStatusInstance = createStatusInstance(JsbStatus.SUCCESS, initBlock, callbackBlock)
            MethodTracer.o(73785)
            return createStatusInstance
        }

        /**
         * The order is status, initBlock, errorMsg, then callbackBlock, so callbackBlock can still
         * replace the error text.
         */
        fun failed(
            callbackBlock: JsbCallbackDetail.() -> Unit,
            errorMsg: String,
            initBlock: (JsbCallbackDetail.() -> Unit)? = null
        ): JsbCallbackDetail {
            MethodTracer.i(73787)
            val createStatusInstance = createStatusInstance(JsbStatus.FAILED, initBlock) {
                MethodTracer.i(73728)
                putErrorMsg(errorMsg)
                callbackBlock()
                MethodTracer.o(73728)
            }
            MethodTracer.o(73787)
            return createStatusInstance
        }
    }
}
