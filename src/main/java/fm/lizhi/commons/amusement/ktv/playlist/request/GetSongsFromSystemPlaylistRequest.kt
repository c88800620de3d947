package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 *
 * 获取系统歌单的歌曲请求入参
 */
data class GetSongsFromSystemPlaylistRequest(
    @JvmField
    var categoryId: Long?,
    @JvmField
    var categoryType: Int?,
    @JvmField
    var pageSize: Int?,
    @JvmField
    var pageNum: Int?

    ) : Struct
