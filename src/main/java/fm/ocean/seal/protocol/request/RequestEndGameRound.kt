/*
 * Holds four non-null strings: the game, app, group and channel round identifiers.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class RequestEndGameRound(
    @JvmField var gameId: String,
    @JvmField var appId: String,
    @JvmField var groupId: String,
    @JvmField var channelRoundId: String
) : Struct
