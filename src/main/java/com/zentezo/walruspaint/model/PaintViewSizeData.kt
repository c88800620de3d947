/*
 * Uses the same height and width JSON keys as PaintViewSize, but holds them as strings rather than
 * floats.
 */
package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

data class PaintViewSizeData(
    @SerializedName("height")
    var height: String ="",
    @SerializedName("width")
    var width: String =""
)
