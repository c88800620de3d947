/*
 * Holds one song's fields as a Struct data class whose public mutable fields may each be null.
 */
package fm.lizhi.commons.amusement.ktv.song.bean

import com.zentezo.itnet.lthrift.Struct

data class Song(
        @JvmField var songId: Long?,
        @JvmField var songName: String?,
        @JvmField var thirdPlatformId: Long?,
        @JvmField var singer: String?,
        @JvmField var copyright: Int?,
        @JvmField var poster: String?,
        @JvmField var sort: Int?,
        @JvmField var showTag: Boolean?) : Struct {

}
