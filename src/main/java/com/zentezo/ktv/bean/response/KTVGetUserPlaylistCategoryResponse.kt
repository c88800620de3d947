/*
 * Holds a user's playlist categories as a nullable list that defaults to null.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVUserPlaylistCategory

data class KTVGetUserPlaylistCategoryResponse(
    val userPlaylist: List<KTVUserPlaylistCategory>? = null,
) : BaseKTVResponse() {
    companion object
}
