/*
 * Gson-mapped reply to an in-app purchase receipt; rCode defaults to -1 and msg to empty, so a
 * reply lacking those keys keeps these values while data stays null.
 */
package com.zentezo.component.paylauncher.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IapReceiptResponse {
    @SerializedName("data")
    var data: RechargeOrderVO? = null

    @SerializedName("rCode")
    var rCode = -1

    @SerializedName("msg")
    var msg: String? = ""

    @Keep
    data class RechargeOrderVO(
        val orderId: String,

        val rechargeId: String,

        val orderAmount: String,

        val createTime: String,

        val payParams: String
    )
}
