package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 *
 * 获取用户播单的歌曲入参
 */
data class GetSongsFromUserPlaylistRequest(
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
) : Struct
