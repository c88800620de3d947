package com.dordalio.protocol.account.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.Playlist

/**
 * 请求更新我的歌单
 */
data class RequestUpdatePlaylist(
    @JvmField var playlists: List<Playlist>?
) : Struct
