/*
 * Response struct; isInUserPlaylist is a nullable Boolean, so readers must treat null apart from
 * false.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt
import kotlin.jvm.JvmField

data class CheckSongInUserPlaylistResponse(
    @JvmField var isInUserPlaylist: Boolean?,
    @JvmField var prompt: Prompt?,
) : Struct
