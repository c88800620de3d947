/*
 * Holds a card type's id, title and price, plus an optional discountedPrices.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class LimitLoveReserveCardType(
    @JvmField var typeId: Int,
    @JvmField var title: String,
    @JvmField var price: Int,
    @JvmField var discountedPrices: Int?
): Struct
