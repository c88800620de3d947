/*
 * Pairs a Double discount with an Int count, and either may be null.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class UsableGiftCoupon(
    @JvmField var discount: Double?,
    @JvmField var count: Int?
) : Struct
