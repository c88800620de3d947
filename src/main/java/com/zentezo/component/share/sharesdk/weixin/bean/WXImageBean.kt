/*
 * Image share payload holding a bitmap, a file path or thumbnail bytes; it is open so
 * WXMiniProgramBean inherits these fields.
 */
package com.zentezo.component.share.sharesdk.weixin.bean

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class WXImageBean : WXMsgBaseBean() {
    var bitmap: Bitmap? = null

    var imagePath: String? = null

    var thumbData: ByteArray? = null

    override fun toString(): String {
        MethodTracer.i(64151)
        // contentToString lists the bytes like [1, 2], and a null array prints as null.
        val s = "WXImageBean(bitmap=$bitmap, imagePath=$imagePath, thumbData=${thumbData?.contentToString()})"
        MethodTracer.o(64151)
        return s
    }

}
