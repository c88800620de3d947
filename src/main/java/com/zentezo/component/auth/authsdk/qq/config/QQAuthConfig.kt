/*
 * Holds the QQ appId read from JSON under the key "appId", kept by Keep so the Gson mapping
 * survives shrinking.
 */
package com.zentezo.component.auth.authsdk.qq.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class QQAuthConfig {
    @SerializedName("appId")
    var appId: String? = null

    override fun toString(): String {
        MethodTracer.i(100645)
        val string = "QQAuthConfig(appId=$appId)"
        MethodTracer.o(100645)
        return string
    }
}
