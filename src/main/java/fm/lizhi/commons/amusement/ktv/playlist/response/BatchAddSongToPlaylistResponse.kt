/*
 * Response struct with a nullable Prompt and a nullable failSongList of PlaylistSong; callers must
 * handle both being null.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class BatchAddSongToPlaylistResponse(
    @JvmField var prompt: Prompt?,
    @JvmField var failSongList: List<PlaylistSong>?,
) : Struct
