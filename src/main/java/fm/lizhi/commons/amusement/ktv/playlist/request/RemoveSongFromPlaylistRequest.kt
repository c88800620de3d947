/*
 * Request struct pairing a required playlistSongId with a playlistId that may be null.
 */
package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RemoveSongFromPlaylistRequest(
    @JvmField var playlistId: Long?,
    @JvmField var playlistSongId: Long,
) : Struct
