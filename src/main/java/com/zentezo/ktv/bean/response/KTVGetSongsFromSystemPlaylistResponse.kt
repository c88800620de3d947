/*
 * Holds one page of system-playlist songs with paging counts; hasNext is an Int, and every field
 * defaults to null.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistSong

data class KTVGetSongsFromSystemPlaylistResponse(
    val total: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val hasNext: Int? = null,
    val songList: List<KTVPlaylistSong>? = null,
) : BaseKTVResponse() {
    companion object
}
