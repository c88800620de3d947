/*
 * Carries only a nullable prompt and no other result data.
 */
package fm.lizhi.commons.amusement.ktv.playlist.response

import com.zentezo.itnet.lthrift.Struct
import fm.lizhi.commons.amusement.protocol.common.Prompt

data class RemoveSongFromPlaylistResponse(
    @JvmField var prompt: Prompt?
): Struct
