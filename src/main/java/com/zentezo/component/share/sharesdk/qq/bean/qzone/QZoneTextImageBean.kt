/*
 * Base for QZone text-and-image shares, also extended by the music and webpage beans; construction
 * sets platformType to 4.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class QZoneTextImageBean : LzShareBean() {
    var title: String? = null
    var summary: String? = null
    var targetUrl: String? = null
    var imageUrlList: List<String>? = null

    init {
        platformType = 4
    }

    override fun toString(): String {
        // The MethodTracer.i id is matched by o with the same id before returning.
        MethodTracer.i(64620)
        val s =
            "QQTextImageBean(title=$title, summary=$summary, targetUrl=$targetUrl, imageUrl=$imageUrlList)"
        MethodTracer.o(64620)
        return s
    }
}
