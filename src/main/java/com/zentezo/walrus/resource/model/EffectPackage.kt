/*
 * Gson model of an effect package: type, id, download URL, file MD5 and an optional avatar effect
 * item. Fields missing from the JSON stay null.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem

class EffectPackage {
    @SerializedName("effectType")
    val effectType: String? = null

    @SerializedName("effectId")
    val effectId: String? = null

    @SerializedName("effectUrl")
    val effectUrl: String? = null

    @SerializedName("avatarEffect")
    val avatarEffect: WalrusAvatarEffectInfoItem? = null

    @SerializedName("fileMD5")
    val fileMD5: String? = null
}
