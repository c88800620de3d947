/*
 * Describes one layer of an SVGA animation, read from JSON through Gson with the named keys. Every
 * field has a default value, such as text size 18.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.google.gson.annotations.SerializedName

data class LiveSvgaLayerItem(
    @SerializedName("key") val key: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("image") val image: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("textSize") val textSize: Int = 18,
    @SerializedName("textColor") val textColor: String = "0xFFFFFF" // 文本Hex颜色值
)
