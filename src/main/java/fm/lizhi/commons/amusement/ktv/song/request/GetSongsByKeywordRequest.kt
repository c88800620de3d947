/*
 * Holds search fields as a Struct data class; only pageSize is non-null, and the other three may
 * be null.
 */
package fm.lizhi.commons.amusement.ktv.song.request

import com.zentezo.itnet.lthrift.Struct

data class GetSongsByKeywordRequest(
        @JvmField var keyword: String?,
        @JvmField var pageSize: Int,
        @JvmField var performanceId: String?,
        @JvmField var searchType: Int?) : Struct {

}
