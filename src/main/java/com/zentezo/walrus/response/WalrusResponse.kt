/*
 * Carries a result code and an optional file; instances come only from success(), since the
 * constructor is private.
 */
package com.zentezo.walrus.response

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

class WalrusResponse private constructor() {
    var code: Int = 0
    var file: File? = null
    private val timestamp: Long = System.currentTimeMillis()

    companion object {
        // Builds a response with code 0 and the given file, which may be null.
        fun success(file: File?): WalrusResponse {
            MethodTracer.i(61822)
            val response = WalrusResponse()
            response.file = file
            response.code = 0
            MethodTracer.o(61822)
            return response
        }
    }

}
