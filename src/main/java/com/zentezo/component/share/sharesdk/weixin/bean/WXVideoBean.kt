/*
 * Video share payload with normal and low-band URLs and a cover given as a bitmap, bytes or a
 * path.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WXVideoBean : WXMsgBaseBean() {
    var videoUrl: String? = null

    var videoLowBandUrl: String? = null

    var thumbBitmap: Bitmap? = null

    var thumbData: ByteArray? = null

    var thumbPath: String? = null

    override fun toString(): String {
        MethodTracer.i(64604)
        // Lists only this class's own fields and leaves out the base title and scene; a null
        // thumbData prints as null.
        val s = "WXVideoBean(thumbBitmap=$thumbBitmap, thumbData=${thumbData?.contentToString()}, thumbPath=$thumbPath, videoUrl=$videoUrl, videoLowBandUrl=$videoLowBandUrl)"
        MethodTracer.o(64604)
        return s
    }

}
