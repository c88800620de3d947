/*
 * Holds one page of keyword-search song results, its paging counts and a performance id; any field
 * left out stays null.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistSong

data class KTVGetSongsByKeywordResponse(
    val total: Int? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val hasNext: Int? = null,
    val songList: List<KTVPlaylistSong>? = null,
    val performanceId: String? = null,
) : BaseKTVResponse() {
    companion object
}
