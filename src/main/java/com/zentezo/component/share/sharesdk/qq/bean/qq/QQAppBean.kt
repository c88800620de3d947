/*
 * Holds the fields for a QQ app share: title, summary, preview image URL and app name. It is open
 * for extension.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class QQAppBean : LzShareBean() {
    init {
        // Code 0 is the value the bridge activity routes to QQShareProxy.
        platformType = 0
    }
    //分享的标题
    var title : String?=null
    //图文消息的简援段落内容
    var summary : String?=null
    //图文消息中预览图的地址
    var imageUrl : String?=null
    var appName : String?=null
    override fun toString(): String {
        MethodTracer.i(63630)
        val result = "QQTextImageBean(title=$title, summary=$summary, imageUrl=$imageUrl, appName=$appName)"
        MethodTracer.o(63630)
        return result
    }
}
