package com.zentezo.component.share.sharesdk.weixin.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped WeChat share settings (the config string WeiXinShareProxy is made with): the app id
 * the WeChat API registers, and the scene ("session", "moments" or "favorite") the proxy shares to.
 * Both stay null when absent from the JSON.
 */
class WXConfig {
    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("scene")
    var scene: String? = null

    override fun toString(): String {
        return "WXConfig(appId=$appId, scene=$scene)"
    }
}
