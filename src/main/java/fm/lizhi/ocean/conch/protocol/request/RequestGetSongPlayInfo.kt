package fm.lizhi.ocean.conch.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取歌曲信息
 */
data class RequestGetSongPlayInfo(

    // 歌曲段id
    @JvmField
    var segmentId: String?,

    // 歌曲
    @JvmField
    var songId: String,

    // 类型
    @JvmField
    var resType: String

): Struct
