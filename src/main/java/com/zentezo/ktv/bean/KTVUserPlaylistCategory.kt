package com.zentezo.ktv.bean

/**
 * Every field is nullable and defaults to null, so an absent field stays null rather than becoming
 * zero or empty.
 */
data class KTVUserPlaylistCategory(
    val playlistId: Long? = null, // 播放列表id
    val appPlatformId: Long? = null,// 点唱专辑 点歌台的唱歌专属id
    val playlistName: String? = null,// 播放列表名称
    val playlistImage: String? = null,// 播放列表图片 URL
    val playlistSongTotalNum: Int? = null// 播放列表歌曲总数
) {
    companion object
}
