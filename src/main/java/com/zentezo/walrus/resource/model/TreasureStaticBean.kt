/*
 * Gson model holding a treasure's optional base gift and its list of relative gifts.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

data class TreasureStaticBean(
    @SerializedName("relativeGifts")
    var relativeGifts: List<RelativeGift>? = null,

    @SerializedName("baseGift")
    var baseGift: TreasureGift? = null
)
