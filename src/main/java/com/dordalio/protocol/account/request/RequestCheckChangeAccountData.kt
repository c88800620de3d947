/*
 * Request payload holding recharge orders, a phone number to change to, a user id and an auth
 * code, each nullable.
 */
package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.RechargeOrder

data class RequestCheckChangeAccountData(
    @JvmField var rechargeOrderList: List<RechargeOrder>?,
    @JvmField var changePhone: String?,
    @JvmField var userId: Long?,
    @JvmField var authCode: String?
) : Struct
