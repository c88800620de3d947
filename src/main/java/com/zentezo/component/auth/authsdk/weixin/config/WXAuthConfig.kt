/*
 * Gson-mapped holder for one app id, kept by @Keep; toString wraps its formatting in MethodTracer
 * enter and exit calls sharing one id.
 */
package com.zentezo.component.auth.authsdk.weixin.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class WXAuthConfig {

    @SerializedName("appId")
    var appId: String? = null

    override fun toString(): String {
        MethodTracer.i(100582)
        val format = "WXAuthConfig(appId=$appId)"
        MethodTracer.o(100582)
        return format
    }
}
