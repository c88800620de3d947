/*
 * Carries the system playlist categories and a prompt in one Struct.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.ktv.playlist.bean.PlaylistCategory
import fm.lizhi.commons.amusement.protocol.common.Prompt

/**
 * Both fields are nullable and can be reassigned.
 */
data class GetSystemPlaylistCategoryResponse(
    @JvmField var categoryList: List<PlaylistCategory>?,
    @JvmField var prompt: Prompt?
): Struct
