/*
 * Request to place an interactive order, linking a user to a gift serial ID plus a free-form extra
 * string.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class InteractReqOrder (
    //点单人和ID
    @JvmField var userId: Long?,
    //礼物订单ID
    @JvmField var giftSerialId: Long?,
    //扩展字段
    @JvmField var extra: String?,
): Struct
