/*
 * Holds one pendant entry as a Struct data class; every property is nullable and mutable through
 * public @JvmField fields.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct

data class HomePendant(
    @JvmField var action: String?,
    @JvmField var imgUrl: String?,
    @JvmField var imgType: String?,
    @JvmField var displayRang: MutableList<String>?,
    @JvmField var type: Int?,
    @JvmField var pendantId: Long?,
    @JvmField var pendantName: String?
): Struct {
}
