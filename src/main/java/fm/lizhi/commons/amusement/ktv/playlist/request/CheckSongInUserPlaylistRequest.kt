package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 *
 * 校验歌曲是否在用户播单中 入参
 */
data class CheckSongInUserPlaylistRequest(
    /**
     * 歌曲 id
     */
    @JvmField
    var songId: Long?,
    /**
     * 用户播单 id
     */
    @JvmField
    var playlistId: Long?,
    /**
     * 用户 id
     */
    @JvmField
    var targetUserId: Long?
) :Struct
