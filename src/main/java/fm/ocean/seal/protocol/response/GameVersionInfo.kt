/*
 * Describes one game version: numeric ids, a channel id string, a force-update flag and a download
 * link.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class GameVersionInfo(
    @JvmField var gameVersionCode: Long,
    @JvmField var gameId: Long,
    @JvmField var channelGameId: String,
    @JvmField var forceUpdate: Boolean,
    @JvmField var downloadLink: String
) : Struct
