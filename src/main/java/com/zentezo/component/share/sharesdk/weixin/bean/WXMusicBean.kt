/*
 * Music share payload with play, data and low-band URLs, plus a cover given as a bitmap, bytes or
 * a path.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WXMusicBean : WXMsgBaseBean() {
    var musicUrl: String? = null

    var musicDataUrl: String? = null

    var musicLowBandDataUrl: String? = null

    var musicLowBandUrl: String? = null

    var thumbBitmap: Bitmap? = null

    var thumbData: ByteArray? = null

    var thumbPath: String? = null

    override fun toString(): String {
        MethodTracer.i(64447)
        // Lists only this class's own fields, not the inherited title or scene, because it does
        // not call super.toString(); a null thumbData prints as null.
        val s = "WXMusicBean(thumbBitmap=$thumbBitmap, thumbData=${thumbData?.contentToString()}, thumbPath=$thumbPath, musicUrl=$musicUrl, musicDataUrl=$musicDataUrl, " +
                "musicLowBandDataUrl=$musicLowBandDataUrl)"
        MethodTracer.o(64447)
        return s
    }

}
