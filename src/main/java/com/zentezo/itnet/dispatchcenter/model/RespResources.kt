/*
 * Wraps a dispatch-center response as a code, a msg and a Data payload. Its toString serializes
 * the whole envelope to JSON, nested lists included.
 */
package com.zentezo.itnet.dispatchcenter.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

import java.io.Serializable

class RespResources : Serializable {

    /**
     * Stays -1 when the response has no "code" key, so -1 is ambiguous only if the server itself
     * sends -1.
     */
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("msg")
    var msg: String = ""
        set(value) {
            MethodTracer.i(5253)
            field = value
            MethodTracer.o(5253)
        }

    @SerializedName("data")
    var data: Data = Data()
        set(value) {
            MethodTracer.i(5254)
            field = value
            MethodTracer.o(5254)
        }


    override fun toString(): String {
        MethodTracer.i(5255)
        val toJson = Gson().toJson(this)
        MethodTracer.o(5255)
        return toJson
    }
}
