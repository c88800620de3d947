/*
 * Holds one platform's share configuration as eight nullable strings whose Gson serialized names
 * match the property names, so a JSON object with those keys fills them and any absent key leaves
 * its field null.
 */
package com.zentezo.component.share.lzsharebase.bean

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LzPlatformConfig {

    @SerializedName("appPackName")
    var appPackName: String? = null

    @SerializedName("appKey")
    var appKey: String? = null

    @SerializedName("appSecret")
    var appSecret: String? = null

    @SerializedName("callbackUri")
    var callbackUri: String? = null

    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("scene")
    var scene: String? = null

    @SerializedName("clientID")
    var clientID: String? = null

    @SerializedName("clientKey")
    var clientKey: String? = null

    override fun toString(): String {
        MethodTracer.i(68792)
        // Kotlin string templates print a null field as the text null, so an unset field shows as,
        // for example, appId=null.
        val s = "LzPlatformConfig(appPackName=$appPackName, appKey=$appKey, appSecret=$appSecret," +
                " callbackUri=$callbackUri, appId=$appId, scene=$scene, clientID=$clientID, clientKey=$clientKey)"
        MethodTracer.o(68792)
        return s
    }
}
