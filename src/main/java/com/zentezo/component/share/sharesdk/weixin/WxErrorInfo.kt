/*
 * Wraps an error string as a function object; invoking it, or calling invokeErr, returns that
 * string unchanged, possibly null.
 */
package com.zentezo.component.share.sharesdk.weixin

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WxErrorInfo(private val errStr: String?) : () -> String? {

    override fun invoke(): String? {
        MethodTracer.i(62983)
        val invoke = invokeErr()
        MethodTracer.o(62983)
        return invoke
    }

    fun invokeErr(): String? = errStr
}
