/*
 * Carries the user's playlist categories and a prompt in one Struct.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.UserPlaylistCategory
import fm.lizhi.commons.amusement.protocol.common.Prompt

/**
 * The category list is named userPlaylist, not categoryList.
 */
data class GetUserPlaylistCategoryResponse(
    @JvmField var userPlaylist: List<UserPlaylistCategory>?,
    @JvmField var prompt: Prompt?
): Struct
