/*
 * Pairs a game id and app id with a config string that may be null.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestUpdateGameConfig(
    @JvmField var gameId: String,
    @JvmField var appId: String,
    @JvmField var config: String?,
) : Struct
