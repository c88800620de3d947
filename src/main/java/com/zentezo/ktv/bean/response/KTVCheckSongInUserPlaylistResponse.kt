/*
 * Reply telling whether a song is in the user's playlist.
 */
package com.zentezo.ktv.bean.response

data class KTVCheckSongInUserPlaylistResponse(
    val isInUserPlaylist: Boolean? = null,// 歌曲是否在用户播放列表中
) : BaseKTVResponse() {
    companion object
}
