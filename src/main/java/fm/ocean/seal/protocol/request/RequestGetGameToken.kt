package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获得 游戏 Token
 */
data class RequestGetGameToken(
    @JvmField var appId: String, @JvmField var channel: String, @JvmField var gameId: String,
) : Struct
