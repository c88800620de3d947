/*
 * Holds an access credential that Gson fills from JSON, with each field bound to its snake_case
 * key through @SerializedName. If a key is absent, the string fields stay null and expiresIn stays
 * 0. toString prints every field, including both tokens.
 */
package com.zentezo.component.auth.authsdk.weixin.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 微信授权凭证实体类
 */
@Keep
class WXAuthBean {

    /**
     * 普通用户的标识，对当前开发者帐号唯一
     */
    @SerializedName("openid")
    var openid: String? = null

    /**
     * 接口调用凭证
     */
    @SerializedName("access_token")
    var accessToken: String? = null

    /**
     * access_token接口调用凭证超时时间，单位（秒）
     */
    @SerializedName("expires_in")
    var expiresIn: Long = 0L

    /**
     * 用户刷新access_token
     */
    @SerializedName("refresh_token")
    var refreshToken: String? = null

    override fun toString(): String {
        MethodTracer.i(100406)
        val wXAuthBeanStr = "WXAuthBean(openid=$openid, access_token=$accessToken, expires_in=$expiresIn, refresh_token=$refreshToken)"
        MethodTracer.o(100406)
        return wXAuthBeanStr
    }
}
