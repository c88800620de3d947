/*
 * Holds a pre-order result filled by Gson, with order fields used to start payment and with
 * resultCode, resultMessage and errorMessage describing a failed order. Strings default to empty
 * and the Longs to 0, so a key missing from the JSON leaves that default.
 */
package com.zentezo.component.paylauncher.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 描述:预下单
 */
@Keep
class PreventOrder {

    /**
     * 订单创建时间
     */
    @SerializedName("createTime")
    var createTime: Long = 0

    /**
     * 订单金额
     */
    @SerializedName("orderAmount")
    var orderAmount: Long = 0

    /**
     * 订单id
     */
    @SerializedName("orderId")
    var orderId: String = ""
        set(value) {
            // Gson writes the backing field by reflection, so this setter runs only on assignments
            // made from Kotlin code; the other setters below work the same way.
            MethodTracer.i(68614)
            field = value
            MethodTracer.o(68614)
        }

    /**
     * 调起支付的参数
     */
    @SerializedName("payParams")
    var payParams: String = ""
        set(value) {
            MethodTracer.i(68615)
            field = value
            MethodTracer.o(68615)
        }

    /**
     * 充值id
     */
    @SerializedName("rechargeId")
    var rechargeId: String = ""
        set(value) {
            MethodTracer.i(68616)
            field = value
            MethodTracer.o(68616)
        }

    /**
     * 下单失败时候的信息
     */
    @SerializedName("msg")
    var msg: String = ""
        set(value) {
            MethodTracer.i(68617)
            field = value
            MethodTracer.o(68617)
        }

    /**
     * 下单失败时候的错误码
     */
    @SerializedName("resultCode")
    var resultCode: String = ""
        set(value) {
            MethodTracer.i(68618)
            field = value
            MethodTracer.o(68618)
        }

    /**
     * 下单失败时候的结果信息
     */
    @SerializedName("resultMessage")
    var resultMessage: String = ""
        set(value) {
            MethodTracer.i(68619)
            field = value
            MethodTracer.o(68619)
        }

    /**
     * 下单失败时候的错误信息
     */
    @SerializedName("errorMessage")
    var errorMessage: String = ""
        set(value) {
            MethodTracer.i(68620)
            field = value
            MethodTracer.o(68620)
        }

    /**
     * Gson skips transient fields, so originalResponse stays empty after parsing until code
     * assigns the raw response text.
     */
    @Transient
    var originalResponse: String = ""
        set(value) {
            MethodTracer.i(68621)
            field = value
            MethodTracer.o(68621)
        }
}
