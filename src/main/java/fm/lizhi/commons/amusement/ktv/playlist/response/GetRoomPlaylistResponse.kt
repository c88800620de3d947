/*
 * Response struct returning a nullable list of PlaylistSong values with a nullable Prompt; equals
 * and hashCode compare both fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class GetRoomPlaylistResponse(
    @JvmField var songs: List<PlaylistSong>?,
    @JvmField var prompt: Prompt?,
) : Struct
