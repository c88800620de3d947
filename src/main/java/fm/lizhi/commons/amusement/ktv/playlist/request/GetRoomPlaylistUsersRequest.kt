package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 获取房间播放列表的点歌用户 入参
 */
data class GetRoomPlaylistUsersRequest(
    /**
     * 房间 id
     */
    @JvmField
    var liveId: Long?,
    /**
     * 查询每个用户点歌记录
     */
    @JvmField
    var searchUserOrderCount: Int?
) : Struct
