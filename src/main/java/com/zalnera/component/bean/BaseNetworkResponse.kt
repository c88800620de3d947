/*
 * Base class for network response beans: it holds a result code that defaults to -999 and an
 * optional prompt that callers can check for and show.
 */
package com.zalnera.component.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 提供网络返回的基类
 */
open class BaseNetworkResponse {
    open var performanceId: String? = ""
    open var rcode: Int = -999
    open var prompt: PromptBean? = null

    fun hasPrompt(): Boolean {
        MethodTracer.i(49497)
        val hasPrompt = prompt != null
        MethodTracer.o(49497)
        return hasPrompt
    }

    fun showPrompt() {
        MethodTracer.i(49498)
        // Does nothing when prompt is null.
        prompt?.showPrompt()
        MethodTracer.o(49498)
    }
}
