/*
 * Gathers the values for creating an inner game order: appId, sealToken, gameChannel, gameId, cmd,
 * roomId and reqId are non-null, while the other six may be null.
 */
package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

data class CreateGameInnerOrderParam(
    @JvmField var appId: String,
    @JvmField var sealToken: String,
    @JvmField var fromUid: String?,
    @JvmField var toUid: String?,
    @JvmField var gameChannel: String,
    @JvmField var orderValue: Long?,
    @JvmField var gameId: String,
    @JvmField var cmd: String,
    @JvmField var gameRoundId: String?,
    @JvmField var roomId: String,
    @JvmField var payload: String?,
    @JvmField var extend: String?,
    @JvmField var reqId: String
) : Struct
