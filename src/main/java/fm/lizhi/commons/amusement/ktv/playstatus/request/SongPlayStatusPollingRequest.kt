/*
 * Data class holding a nullable live id as the body of a play-status poll.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.request

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class SongPlayStatusPollingRequest(
    @JvmField
    var liveId: Long?
): Struct
