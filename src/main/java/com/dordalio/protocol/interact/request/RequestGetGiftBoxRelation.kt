/*
 * A request Struct holding a single nullable giftBoxId to query.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetGiftBoxRelation(
    @JvmField var giftBoxId: Long?,
) : Struct
