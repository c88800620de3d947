/*
 * Holds a prompt's message, type and action, and shows it by copying the fields that are set into
 * an LZModelsPtlbuf.Prompt builder and passing the built prompt to PromptUtil.
 */
package com.zalnera.component.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class PromptBean {
    var msg: String? = ""
    var type: Int = -1
    var action: String? = ""


    fun showPrompt() {
        MethodTracer.i(49499)
        val builder: LZModelsPtlbuf.Prompt.Builder = LZModelsPtlbuf.Prompt.newBuilder()
        if (!msg.isNullOrBlank()) {
            builder.setMsg(msg)
        }
        // The default -1 means unset, so it is left out of the builder; a blank msg or action is
        // left out in the same way.
        if (type != -1) {
            builder.setType(type)
        }
        if (!action.isNullOrBlank()) {
            builder.setAction(action)
        }
        PromptUtil.getInstance().showPrompt(builder.build())
        MethodTracer.o(49499)
    }

}
