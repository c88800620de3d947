/*
 * Result of the recharge-token call: prompt, result code and token, each nullable and mutable.
 */
package com.dordalio.protocol.trade.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseGetRechargeToken(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var rcode: Int?,
    @JvmField
    var token: String?
) : Struct
