/*
 * Mood post carrying a list of web image addresses; its toString reports only that list, between
 * paired MethodTracer calls.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qzone

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.ArrayList

open class QZonePublishImageBean : QZonePublishBean() {

    /**
     * 网络的http/https 图片地址的列表
     */
    var imageUrlList: ArrayList<String>? = null

    init {
        // Repeats the parent's default, so the type stays PUBLISH_TYPE_MOOD (3).
        this.pushlishType = PUBLISH_TYPE_MOOD
    }

    override fun toString(): String {
        MethodTracer.i(64300)
        val s = "QZonePublishImageBean(imageUrlList=$imageUrlList)"
        MethodTracer.o(64300)
        return s
    }
}
