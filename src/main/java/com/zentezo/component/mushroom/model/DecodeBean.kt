/*
 * Holds a decode result: a status code, optional error text and the decoded bytes, and turns the
 * code into a readable name for logging.
 */
package com.zentezo.component.mushroom.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class DecodeBean(var code: Int = 0, private var errMsg: String? = null) {
    var decodeData: ByteArray? = null

    fun getDecodeMsg(): String {
        // Codes 0 to 5 get fixed names; errMsg is read only for any other code.
        return when (code) {
            0 -> "OK"
            1 -> "InvalidSign"
            2 -> "ReducePFailed"
            3 -> "InternalError"
            4 -> "InvalidParam"
            5 -> "InvalidKeyIndex"
            else -> errMsg ?: "unKnow"
        }
    }

    override fun toString(): String {
        MethodTracer.i(74601)
        val res = "ReduceBean(code=$code," +
                " msg:${getDecodeMsg()}," +
                "ReduceData=${String(decodeData ?: "".toByteArray())})"
        MethodTracer.o(74601)
        return res
    }
}
