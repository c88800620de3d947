/*
 * Carries an HTTP status code and message as an unchecked exception, with the message text built
 * afresh on every read from both fields.
 */
package com.zentezo.component.paylauncher.request.result

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class UnexpectedHttpResponseException(val statusCode: Int, val httpMessage: String) : RuntimeException() {
    override val message: String
        get() {
            MethodTracer.i(76382)
            val message = "UnexpectedHttpResponseException, [statusCode]: $statusCode, [httpMessage]: $httpMessage"
            MethodTracer.o(76382)
            return message
        }
}
