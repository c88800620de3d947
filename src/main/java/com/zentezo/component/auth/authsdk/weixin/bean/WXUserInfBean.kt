/*
 * Holds a user profile that Gson fills from JSON by the keys named in @SerializedName. The class
 * has a no-argument constructor, so its initializers run first; absent strings therefore stay
 * null, and sex keeps -1 when its key is missing.
 */
package com.zentezo.component.auth.authsdk.weixin.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 微信用户信息实体类
 */
@Keep
class WXUserInfBean {
    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    var nickname: String? = null

    /**
     * 用户头像
     */
    @SerializedName("headimgurl")
    var headimgurl: String? = null
    /**
     * 用户的性别，未返回时为-1
     */
    @SerializedName("sex")
    var sex = -1

    /**
     * 普通用户个人资料填写的城市
     */
    @SerializedName("city")
    var city: String? = null

    /**
     * 普通用户个人资料填写的省份
     */
    @SerializedName("province")
    var province: String? = null

    /**
     * 用户统一标识
     */
    @SerializedName("unionid")
    var unionid: String? = null

    /**
     * Renders all six fields in their declaration order, with sex showing -1 when it was never
     * set.
     */
    override fun toString(): String {
        MethodTracer.i(100530)
        val wXUserInfBeanStr = "WXUserInfBean(nickname=$nickname, headimgurl=$headimgurl, sex=$sex, city=$city, province=$province, unionid=$unionid)"
        MethodTracer.o(100530)
        return wXUserInfBeanStr
    }
}
