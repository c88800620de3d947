/*
 * Request struct pairing a nullable playlistId with a non-null songList of PlaylistSong values;
 * data-class equality compares both.
 */
package fm.lizhi.commons.amusement.ktv.playlist.request

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong
import kotlin.jvm.JvmField

data class SortUserPlaylistRequest(
    @JvmField var playlistId: Long?,
    @JvmField var songList: List<PlaylistSong>,
) : Struct
