/*
 * Gson model of one treasure effect. It pairs a gift count with the effect's type, id, download
 * URL and MD5, and each of these is nullable.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

class TreasureEffect {
    @SerializedName("giftCount")
    val giftCount: Int? = null

    @SerializedName("effectType")
    val effectType: String? = null

    @SerializedName("effectId")
    val effectId: String? = null

    @SerializedName("effectUrl")
    val effectUrl: String? = null

    @SerializedName("fileMD5")
    val fileMD5: String? = null
}
