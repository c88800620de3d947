/*
 * Holds the songs of a user playlist as one nullable list with no paging fields.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistSong

data class KTVGetSongsFromUserPlaylistResponse(
    val songList: List<KTVPlaylistSong>? = null,
) : BaseKTVResponse() {
    companion object
}
