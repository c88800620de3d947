/*
 * Holds dispatch-center data as three string lists under the keys reqResp, push and upload, which
 * Gson reads and writes. toString returns the object's JSON form rather than a field dump.
 */
package com.zentezo.itnet.dispatchcenter.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

import java.io.Serializable

class Data : Serializable {

    companion object {
        const val PUSH = "push"
        const val REQ_RESP = "req-resp"
    }

    /**
     * Gson sets this field by reflection and bypasses the setter. An explicit null in the JSON
     * leaves it null despite the non-null type.
     */
    @SerializedName("reqResp")
    var reqResp: MutableList<String> = ArrayList()
        set(value) {
            MethodTracer.i(5168)
            field = value
            MethodTracer.o(5168)
        }

    @SerializedName("push")
    var push: MutableList<String> = ArrayList()
        set(value) {
            MethodTracer.i(5169)
            field = value
            MethodTracer.o(5169)
        }

    @SerializedName("upload")
    var upload: MutableList<String> = ArrayList()
        set(value) {
            MethodTracer.i(5170)
            field = value
            MethodTracer.o(5170)
        }

    override fun toString(): String {
        MethodTracer.i(5171)
        val toJson = Gson().toJson(this)
        MethodTracer.o(5171)
        return toJson
    }

}
