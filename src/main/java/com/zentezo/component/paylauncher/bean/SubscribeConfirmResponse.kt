/*
 * Gson-mapped reply to a subscription payment confirmation; every field of SubscribeOrderVO is
 * nullable, so absent JSON keys come through as null there.
 */
package com.zentezo.component.paylauncher.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 描述: 订阅确认到账返回结果
 */
@Keep
class SubscribeConfirmResponse {

    @SerializedName("data")
    var data: SubscribeOrderVO? = null

    @SerializedName("rCode")
    var rCode = -1

    @SerializedName("msg")
    var msg: String? = ""

    /**
     * Marked transient, so Gson neither reads nor writes it; originalJson stays empty after
     * parsing unless code sets it.
     */
    @Transient
    var originalJson: String? = ""



    @Keep
    data class SubscribeOrderVO(
        /**
         * 订单ID
         */
        val orderId: String?,

        /**
         * 订阅ID
         */
        val subscribeId: String?,

        /**
         * 订单金额
         */
        val orderAmount: String?,

        /**
         * 订单创建时间
         */
        val createTime: String?,

        /**
         * 订单支付参数
         */
        val payParams: String?,


        /**
         * 结果码
         */
        val resultCode: String?,

        /**
         * 结果信息
         */
        val resultMsg: String?,

        /**
         * 错误描述
         */
        val errorMessage: String?
    )


}
