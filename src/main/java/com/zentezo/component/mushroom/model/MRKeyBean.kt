/*
 * Gson-mapped key payload: a time value for the next update and a map of keys; fields absent from
 * the JSON keep 0 and null.
 */
package com.zentezo.component.mushroom.model

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class MRKeyBean {
    @SerializedName("nextUpdateTime")
    var nextUpdateTime: Long = 0
    @SerializedName("keys")
    var keys: Map<String, String>? = null

    override fun toString(): String {
        MethodTracer.i(74663)
        val res = "MRKeyBean(nextUpdateTime=$nextUpdateTime, keys=$keys)"
        MethodTracer.o(74663)
        return res
    }
}
