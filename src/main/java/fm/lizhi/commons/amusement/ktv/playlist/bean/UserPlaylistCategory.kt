package fm.lizhi.commons.amusement.ktv.playlist.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 *
 * 用户播单分类
 */
data class UserPlaylistCategory(
    /**
     * 用户播单 Id
     */
    @JvmField
    var playlistId: Long,
    /**
     * APP 平台 id
     */
    @JvmField
    var appPlatformId: Long,
    /**
     * 歌单名称
     */
    @JvmField
    var playlistName: String,
    /**
     * 封面图
     */
    @JvmField
    var playlistImage: String,
    /**
     * 歌单下的歌曲总数
     */
    @JvmField
    var playlistSongTotalNum: Int?
) : Struct
