/*
 * Holds the QZone app id that Gson reads from the "appId" field. It is null until set, and
 * toString prints it.
 */
package com.zentezo.component.share.sharesdk.qq.config

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QZoneConfig {
    //appid
    @SerializedName("appId")
    var appId: String? = null

    override fun toString(): String {
        MethodTracer.i(65924)
        val QZoneConfig = "QZoneConfig(appId=$appId)"
        MethodTracer.o(65924)
        return QZoneConfig
    }
}
