/*
 * Gson model holding one image URL, which is null when absent.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

class ImageData {
    @SerializedName("imageUrl")
    val imageUrl: String? = null
}
