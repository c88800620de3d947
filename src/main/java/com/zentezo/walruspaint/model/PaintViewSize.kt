/*
 * Gson-mapped paint view dimensions as floats, defaulting to 1080 wide by 1920 high.
 */
package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

data class PaintViewSize(
    @SerializedName("height")
    var height: Float = 1920f,
    @SerializedName("width")
    var width: Float = 1080f
)
