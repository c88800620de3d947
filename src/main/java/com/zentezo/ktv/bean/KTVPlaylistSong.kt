/*
 * Immutable value for one song entry in a playlist, with most fields nullable and defaulting to
 * null so an instance can be built from partial data.
 */
package com.zentezo.ktv.bean

import com.zentezo.ktv.enums.KTVCopyRight

data class KTVPlaylistSong(
    val songId: Long? = null,
    val songName: String? = null,
    val thirdPlatformId: Long? = null,
    val singer: String? = null,
    val copyright: KTVCopyRight = KTVCopyRight.NOT_OWN,
    val poster: String? = null,
    val sort: Int? = null,
    val playlistSongId: Long? = null,
    val showTag: Boolean = false,
    val songTags: List<String>? = null,
    val userId: Long? = null,
    val playlistId: Long? = null,
    val userInfoText: String? = null,
) {
    /**
     * The empty companion lets extensions be declared on KTVPlaylistSong.Companion.
     */
    companion object
}
