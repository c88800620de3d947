/*
 * Turns the untyped data of an avatar-effect layer into a typed model chosen by the layer's type.
 * It writes the data to JSON with the shared Gson and reads that JSON back as MultiAvatar,
 * AvatarData, ImageData or EffectData. Unknown types and parse failures both give null, so callers
 * must cast the result and handle null.
 */
package com.zentezo.walrus.resource.utils

import com.google.gson.Gson
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectSubInfoItem
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusUtils
import com.zentezo.walrus.resource.model.AvatarData
import com.zentezo.walrus.resource.model.EffectData
import com.zentezo.walrus.resource.model.ImageData
import com.zentezo.walrus.resource.model.MultiAvatar

internal object InnerUtils {

    /**
     * 解析子模块
     */
    internal fun parseSubInfoData(subInfoItem: WalrusAvatarEffectSubInfoItem): Any? {

        // This runs outside the try, so an exception while serializing reaches the caller instead
        // of producing null.
        val subInfoString = WalrusUtils.gson.toJson(subInfoItem.data)

        return try {
            when (subInfoItem.type) {
                WalrusAvatarEffectSubInfoItem.TYPE_MULTI_AVATAR -> {
                    Gson().fromJson(subInfoString, MultiAvatar::class.java)
                }
                WalrusAvatarEffectSubInfoItem.TYPE_AVATAR -> {
                    Gson().fromJson(subInfoString, AvatarData::class.java)
                }
                WalrusAvatarEffectSubInfoItem.TYPE_IMAGE -> {
                    Gson().fromJson(subInfoString, ImageData::class.java)
                }
                WalrusAvatarEffectSubInfoItem.TYPE_PAG -> {
                    Gson().fromJson(subInfoString, EffectData::class.java)
                }
                else -> {
                    null
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            WalrusLog.d(this, "internal val dataObj: Any? by lazy onFailure ${ignore.message}")
            null
        }
    }


}
