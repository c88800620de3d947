/*
 * Gson wrapper for a nullable list of nullable avatar entries, kept private.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName

class MultiAvatar {
    @SerializedName("multiAvatar")
    private val multiAvatar: List<AvatarData?>? = emptyList()
}
