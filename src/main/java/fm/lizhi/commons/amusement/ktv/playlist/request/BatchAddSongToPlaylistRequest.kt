package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong

import kotlin.jvm.JvmField

/**
 *
 * 批量加歌到用户播单的请求接口入参
 */
data class BatchAddSongToPlaylistRequest(
    /**
     * 用户播单 id
     */
    @JvmField
    var playlistId: Long?,
    /**
     * 操作类型
     */
    @JvmField
    var operateType: Int?,
    /**
     * 歌曲信息列表
     */
    @JvmField
    var songList: List<PlaylistSong>?
    ) : Struct
