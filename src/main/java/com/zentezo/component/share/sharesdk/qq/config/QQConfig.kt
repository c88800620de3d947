/*
 * Holds QQ app credentials that Gson reads from the "appId" and "appKey" fields. Both are null
 * until set, and toString prints both values.
 */
package com.zentezo.component.share.sharesdk.qq.config

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQConfig {
    //appid
    @SerializedName("appId")
    var appId: String? = null

    //appKey
    @SerializedName("appKey")
    var appKey: String? = null

    override fun toString(): String {
        MethodTracer.i(65840)
        val sb = "QQConfig(appId=$appId, appKey=$appKey)"
        MethodTracer.o(65840)
        return sb
    }


}
