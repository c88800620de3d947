/*
 * Bundles a list of FcmCallbackInfo with an optional device id and gives the pair value equality,
 * hashing and printing.
 */
package com.zentezo.component.push.lzpushbase.bean

import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
data class FcmCallbackRequestBody(
        val items: List<FcmCallbackInfo>,
        val deviceId: String?
){
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(79389)
        if (this === other) {
            MethodTracer.o(79389)
            return true
        }
        if (other !is FcmCallbackRequestBody) {
            MethodTracer.o(79389)
            return false
        }
        // List equality compares sizes and then the elements in order using
        // FcmCallbackInfo.equals. The same items in a different order therefore differ, and two
        // empty lists match.
        if (items != other.items) {
            MethodTracer.o(79389)
            return false
        }
        if (deviceId != other.deviceId) {
            MethodTracer.o(79389)
            return false
        }

        MethodTracer.o(79389)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(79388)
        // The list hash is built from each item's hashCode, so it agrees with the element-wise
        // equals above. A null deviceId adds 0.
        var result = items.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        MethodTracer.o(79388)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(79387)
        val string = StringBuilder().apply {
            append("FcmCallbackRequestBody(items=$items, ")
            append("deviceId=$deviceId)")
        }.toString()
        MethodTracer.o(79387)
        return string
    }
}
