/*
 * Describes one game: ids, channel, render type and config as required strings, plus an optional
 * URL and ready flag.
 */
package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseGetGameDetail(
    @JvmField var gameId: String,
    @JvmField var channelGameId: String,
    @JvmField var channel: String,
    @JvmField var renderType: String,
    @JvmField var config: String,
    @JvmField var gameUrl: String?,
    @JvmField var needReady: Boolean?,
) : Struct
