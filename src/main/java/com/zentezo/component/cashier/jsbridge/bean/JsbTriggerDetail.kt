/*
 * Builds a trigger message for calling a JS function from native code. The message is one map
 * holding a message type, a function name and a nested params map. Params are added one key at a
 * time through put, which returns the instance for chaining, or replaced wholesale from JSON
 * through putParams. The companion factories set a status first, then run a caller's block to add
 * further params.
 */
package com.zentezo.component.cashier.jsbridge.bean

import androidx.annotation.Keep
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val MSG_TYPE_TRIGGER = "trigger"

/**
 * 触发JS方法的消息
 */
@Keep
class JsbTriggerDetail(functionName: String) {

    /**
     * Backing map with three keys, "__msg_type", "name" and "__params"; init fills all three, and
     * later calls change only the params entry.
     */
    private val detail = hashMapOf<String, Any>()

    val functionName: String
        get() {
            MethodTracer.i(74252)
            val name = detail["name"] as? String ?: ""
            MethodTracer.o(74252)
            return name
        }

    val paramsAsJsonString: String
        get() {
            MethodTracer.i(74253)
            // A params entry that is not a HashMap casts to null, which Gson writes out as the
            // text null.
            val json = getGson().toJson(detail["__params"] as? HashMap<*, *>)
            MethodTracer.o(74253)
            return json
        }

    init {
        detail["__msg_type"] = MSG_TYPE_TRIGGER
        detail["name"] = functionName
        detail["__params"] = hashMapOf<String, Any>()
    }

    fun put(key: String, param: Any): JsbTriggerDetail {
        MethodTracer.i(74250)
        // Recreates the params map when the entry is no longer a HashMap, as can happen after
        // putParams, so the insert below has a map to write into; an existing key is overwritten.
        if (detail["__params"] !is HashMap<*, *>) {
            detail["__params"] = hashMapOf<String, Any>()
        }
        try {
            (detail["__params"] as HashMap<String, Any>)[key] = param
        } catch (e: Exception) {
            logE(e)
        }
        MethodTracer.o(74250)
        return this
    }

    fun putParams(value: String?) {
        MethodTracer.i(74251)
        if (value == null) {
            MethodTracer.o(74251)
            return
        }
        try {
            // Replaces all earlier params, including a status already put; on malformed JSON the
            // exception is logged and the previous params stay.
            detail["__params"] = getGson().fromJson(value, HashMap::class.java)
        } catch (e: Exception) {
            logE(e)
        }
        MethodTracer.o(74251)
    }

    fun putStatus(status: JsbStatus): JsbTriggerDetail {
        MethodTracer.i(74254)
        put("status", status.value)
        MethodTracer.o(74254)
        return this
    }

    companion object {
        fun createStatusInstance(name: String, status: JsbStatus): JsbTriggerDetail {
            MethodTracer.i(74149)
            val detail = JsbTriggerDetail(name)
                .putStatus(status)
            MethodTracer.o(74149)
            return detail
        }

        /**
         * Status is put before the block runs, so a block that calls put("status", ...) overrides
         * it.
         */
        fun failed(name: String, putParamBlock: JsbTriggerDetail.() -> Unit): JsbTriggerDetail {
            MethodTracer.i(74151)
            val detail = JsbTriggerDetail(name)
                .putStatus(JsbStatus.FAILED)
            putParamBlock(detail)
            MethodTracer.o(74151)
            return detail
        }

        fun success(name: String, putParamBlock: JsbTriggerDetail.() -> Unit): JsbTriggerDetail {
            MethodTracer.i(74150)
            val detail = JsbTriggerDetail(name)
                .putStatus(JsbStatus.SUCCESS)
            putParamBlock(detail)
            MethodTracer.o(74150)
            return detail
        }
    }

}
