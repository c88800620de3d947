/*
 * Gson-mapped point whose x and y coordinates are kept as strings, not numbers.
 */
package com.zentezo.walruspaint.model

import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("x")
    var x: String,
    @SerializedName("y")
    var y: String
)
