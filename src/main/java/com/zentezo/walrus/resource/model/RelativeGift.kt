package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

/**
 * Gson data class for a related gift: id, private name, effect package and image URL. Equality and
 * hashing cover all four, including name.
 */
data class RelativeGift(@SerializedName("giftId")
                        val giftId: String? = null,
                        @SerializedName("name")
                        private val name: String? = null,
                        @SerializedName("effect")
                        val effect: EffectPackage? = null,
                        @SerializedName("imgUrl")
                        val imgUrl: String? = null
)
