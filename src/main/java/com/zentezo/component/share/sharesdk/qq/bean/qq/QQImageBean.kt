/*
 * Holds a local image path and an app name for a QQ image share. Its init block sets platform code
 * 0, the QQ code in the bridge activity.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

import com.zentezo.component.share.lzsharebase.bean.LzShareBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQImageBean : LzShareBean(){
    init {
        platformType = 0
    }
    //分享的本地图片地址
    var imageLocalUrl : String ?=null
    var appName : String ?= null
    override fun toString(): String {
        MethodTracer.i(63751)
        val result = "QQImageBean(imageLocalUrl=$imageLocalUrl, appName=$appName)"
        MethodTracer.o(63751)
        return result
    }
}
