/*
 * Wraps one nullable, mutable live id in a Struct data class.
 */
package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class GetRoomPlaylistRequest(
    /**
     * 房间Id，注意是直播的 id 就可以了
     */
    @JvmField
    var liveId: Long?
) : Struct
