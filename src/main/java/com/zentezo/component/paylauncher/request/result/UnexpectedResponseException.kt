/*
 * Unchecked exception for a response that could not be parsed; its message joins statusCode, rCode
 * and msg, while originalResponse is kept but left out of the text.
 */
package com.zentezo.component.paylauncher.request.result

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class UnexpectedResponseException(
    val statusCode: Int,
    val rCode: Int?,
    val msg: String? = "",
    val originalResponse: String? = null
) : RuntimeException() {

    override val message: String
        get() {
            MethodTracer.i(76385)
            val message = "failed to parse result, [statusCode]: $statusCode, [rCode]: $rCode, [msg]: $msg"
            MethodTracer.o(76385)
            return message
        }
}
