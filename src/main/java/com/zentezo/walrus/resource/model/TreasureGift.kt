/*
 * Gson data class for a treasure gift. It carries both a list of effects and a single effect, and
 * either may be null.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

data class TreasureGift(
    @SerializedName("giftId") val giftId: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("effects") val effects: List<TreasureEffect>? = null,
    @SerializedName("effect") val effect: TreasureEffect? = null
)
