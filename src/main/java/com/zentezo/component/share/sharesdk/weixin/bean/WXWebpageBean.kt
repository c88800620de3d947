/*
 * Web page share payload with a page URL plus a cover given as a bitmap, bytes or a path.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WXWebpageBean : WXMsgBaseBean() {
    var webpageUrl: String? = null

    var thumbBitmap: Bitmap? = null

    var thumbData: ByteArray? = null

    var thumbPath: String? = null

    override fun toString(): String {
        MethodTracer.i(64654)
        // Leaves out inherited fields such as title; thumbData bytes appear like [1, 2] through
        // contentToString.
        val s = "WXWebpageBean(thumbBitmap=$thumbBitmap, thumbData=${thumbData?.contentToString()}, thumbPath=$thumbPath, webpageUrl=$webpageUrl)"
        MethodTracer.o(64654)
        return s
    }


}
