/*
 * Gson-mapped brush settings. Size and margin are strings, defaulting to "30f" and "5" when
 * omitted in Kotlin construction.
 */
package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

data class BrushItem(
    @SerializedName("brushImageId")
    var brushImageId: String,
    @SerializedName("brushSize")
    var brushSize: String? = "30f",
    @SerializedName("brushMargin")
    var brushMargin: String?="5"
)
