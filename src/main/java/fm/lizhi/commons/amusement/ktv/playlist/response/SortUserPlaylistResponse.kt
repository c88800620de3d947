/*
 * Holds just one nullable prompt and has no other fields.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt

data class SortUserPlaylistResponse(
    @JvmField var prompt: Prompt?
): Struct
