/*
 * Carries the user playlist songs and a prompt, with no paging fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong
import fm.lizhi.commons.amusement.protocol.common.Prompt

data class GetSongsFromUserPlaylistResponse(
    @JvmField var songList: List<PlaylistSong>?,
    @JvmField var prompt: Prompt?
): Struct {
}
