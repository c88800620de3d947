/*
 * Reply holding the room's song list, null when not provided.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistSong

data class KTVGetRoomPlaylistResponse(
    val songs: List<KTVPlaylistSong>? = null,// 房间播放列表
) : BaseKTVResponse() {
    companion object
}
