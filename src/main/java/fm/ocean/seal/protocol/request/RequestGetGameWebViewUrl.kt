package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 *  "获取游戏域名"
 */
data class RequestGetGameWebViewUrl(
    @JvmField var appId: String, @JvmField var channel: String, @JvmField var gameId: String
    , @JvmField var roomId: String, @JvmField var role: Int?,
) : Struct
