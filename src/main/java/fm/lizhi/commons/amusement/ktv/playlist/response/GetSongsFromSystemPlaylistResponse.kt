/*
 * Carries one page of system playlist songs, the paging counts and a prompt.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistSong
import fm.lizhi.commons.amusement.protocol.common.Prompt

/**
 * All fields are nullable, and hasNext is typed Int rather than Boolean.
 */
data class GetSongsFromSystemPlaylistResponse(
    @JvmField var total: Int?,
    @JvmField var pageNum: Int?,
    @JvmField var pageSize: Int?,
    @JvmField var hasNext: Int?,
    @JvmField var songList: List<PlaylistSong>?,
    @JvmField var prompt: Prompt?
): Struct
