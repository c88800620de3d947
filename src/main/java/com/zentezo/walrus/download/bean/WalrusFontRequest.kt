/*
 * Describes a font download identified by fontId, which also serves as its resource id, under the
 * Font resource type. createRequest fills url, md5 and fontId, with md5 defaulting to empty while
 * url and fontId must be given.
 */
package com.zentezo.walrus.download.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusFontRequest : WalrusResourceRequest() {
    var fontId = ""
        set(value) {
            MethodTracer.i(60796)
            field = value
            MethodTracer.o(60796)
        }

    override val resourceId: String
        get() = fontId


    override val resourceType: WalrusResourceType
        get() = WalrusResourceType.Font


    companion object {
        fun createRequest(url: String, fontId: String, md5: String = ""): WalrusFontRequest {
            MethodTracer.i(60759)
            return WalrusFontRequest().apply {
                this.url = url
                this.md5 = md5
                this.fontId = fontId
            }.apply {
                MethodTracer.o(60759)
            }
        }
    }
}
