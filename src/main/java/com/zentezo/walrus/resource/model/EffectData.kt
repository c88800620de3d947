/*
 * Gson model for an effect entry: its type, id, zip download URL and MD5. Fields missing from the
 * JSON stay null.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

class EffectData {
    @SerializedName("type")
    private val type: String? = null

    @SerializedName("effectId")
    val effectId: String? = null

    @SerializedName("zipUrl")
    val zipUrl: String? = null

    @SerializedName("md5")
    val md5: String? = null
}
