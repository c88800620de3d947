/*
 * Base reply for song-request calls, holding a result code and optional prompt that only code in
 * this module can set.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.Prompt

/**
 * 点唱基础响应类
 */
open class BaseKTVResponse () {
    /**
     * Stays 0 unless module code assigns it.
     */
    var code: Int = 0
        internal set
    var prompt: Prompt? = null
        internal set

    override fun toString(): String {
        MethodTracer.i(44546)
        val string = "BaseKTVResponse(code: $code, prompt: $prompt)"
        MethodTracer.o(44546)
        return string
    }
}
