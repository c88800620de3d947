/*
 * Push payload holding a type code, an order id and optional extra text.
 */
package com.zalnera.accompanyorder.bean

data class AccompanyOrderPushData(
    var type: Int = 0,
    var orderId: Long? = 0,
    var extra: String? = null
){

}
