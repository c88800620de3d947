/*
 * Mini program share payload that extends WXImageBean, so the inherited bitmap, imagePath and
 * thumbData travel with the mini program fields.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WXMiniProgramBean : WXImageBean() {
    /**
     * Starts out non-null with a fixed default address rather than null.
     */
    var webpageUrl: String? = "http://miniprogram.example"

    var userName: String? = null

    var path: String? = null

    var withShareTicket: Boolean = false

    var miniprogramType: Int = 0

    override fun toString(): String {
        MethodTracer.i(64214)
        val s = "WXMiniProgramBean(webpageUrl=$webpageUrl, userName=$userName, path=$path, withShareTicket=$withShareTicket, miniprogramType=$miniprogramType)"
        MethodTracer.o(64214)
        return s
    }


}
