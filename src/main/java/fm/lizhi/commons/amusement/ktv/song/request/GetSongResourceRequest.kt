/*
 * Holds request fields as a Struct data class; requestType and smId must be given, while the other
 * four may be null.
 */
package fm.lizhi.commons.amusement.ktv.song.request

import com.zentezo.itnet.lthrift.Struct

data class GetSongResourceRequest(
        @JvmField var songId: Long?,
        @JvmField var lyricType: Int?,
        @JvmField var thirdPlatformId: Long?,
        @JvmField var transactionId: Long?,
        @JvmField var requestType: Int,
        @JvmField var smId: String) : Struct {

}
