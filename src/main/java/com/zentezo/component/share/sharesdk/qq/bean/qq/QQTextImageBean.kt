/*
 * Holds the title, summary, target URL, preview image URL and app name for a QQ text-image share.
 * The init block sets platformType to 0, and the music, mini program and webpage beans inherit
 * that value.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * qq 图文/音乐
 */
open class QQTextImageBean : LzShareBean() {
    init {
        platformType = 0
    }
    //分享的标题
    var title: String ?= null
    //图文消息的简援段落内容
    var summary: String ?= null
    //点击分享后进入的内容地址
    var targetUrl: String ?= null
    //图文消息中预览图的地址
    var imageUrl: String ?= null

    var appName: String ?= null
    override fun toString(): String {
        MethodTracer.i(63921)
        val result = "QQTextImageBean(title=$title, summary=$summary, targetUrl=$targetUrl, imageUrl=$imageUrl, appName=$appName)"
        MethodTracer.o(63921)
        return result
    }

}
