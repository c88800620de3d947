/*
 * Request payload carrying only the nullable id of an order.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestInteractCompleteOrder(
        @JvmField
        var orderId: Long?
) : Struct
