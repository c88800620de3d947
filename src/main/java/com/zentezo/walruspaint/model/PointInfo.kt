/*
 * Gson-mapped pairing of one BrushItem with a list of Point entries.
 */
package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

data class PointInfo(
    @SerializedName("brushItem")
    var brushItem: BrushItem,
    @SerializedName("points")
    var points: List<Point>
)
