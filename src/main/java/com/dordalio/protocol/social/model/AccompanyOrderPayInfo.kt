/*
 * Struct data class; isSelectedPayByApp, unlike both Int fields, is non-null and must be supplied.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class AccompanyOrderPayInfo(
    @JvmField
    var payType: Int?,
    @JvmField
    var coinRate: Int?,
    @JvmField
    var isSelectedPayByApp: Boolean,
) : Struct {

}
