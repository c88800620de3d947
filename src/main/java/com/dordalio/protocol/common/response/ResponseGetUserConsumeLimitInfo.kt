/*
 * Carries a Struct response of two Int switches and several Long coin limit amounts; every field
 * may be null.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseGetUserConsumeLimitInfo(
    @JvmField var remindSwitch: Int?,
    @JvmField var limitSwitch: Int?,
    @JvmField var userLimitCoinAmount: Long?,
    @JvmField var limitCoinAmountArray: List<Long?>?,
    @JvmField var defaultLimitCoinAmount: Long?
) : Struct
