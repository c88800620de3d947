/*
 * Maps QQ user profile JSON onto nullable fields through Gson's SerializedName keys, and is
 * Serializable so it can be passed between components. Keep retains its names, so shrinking does
 * not break the JSON mapping. toString wraps its text in a paired MethodTracer.i/o call with one
 * id.
 */
package com.zentezo.component.auth.authsdk.qq.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.Serializable

/**
 * 描述: qq用户信息Bean
 */
@Keep
class QQUserInfoBean : Serializable {
    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("province")
    var province: String? = null

   @SerializedName("figureurl_qq_2")
   var figureurl_qq_2: String? = null

   @SerializedName("figureurl_qq_1")
   var figureurl_qq_1: String? = null

    override fun toString(): String {
        MethodTracer.i(100484)
        val QQUserInfoBeanString = "QQUserInfoBean(nickname=$nickname, gender=$gender, city=$city, province=$province, figureurl_qq_2=$figureurl_qq_2)"
        MethodTracer.o(100484)
        return QQUserInfoBeanString
    }
}
