package com.dordalio.protocol.user.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * RelationOrderStatus.kt
 */
data class RelationOrderStatus(
    @JvmField var orderId: Long?,
    @JvmField var status: Int?
) : Struct
