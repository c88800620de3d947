/*
 * Plain text share payload that adds a single field to WXMsgBaseBean.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WXTextBean : WXMsgBaseBean() {
    var text: String? = null

    override fun toString(): String {
        MethodTracer.i(64572)
        // Prints only text, not the inherited fields.
        val s = "WXTextBean(text=$text)"
        MethodTracer.o(64572)
        return s
    }

}
