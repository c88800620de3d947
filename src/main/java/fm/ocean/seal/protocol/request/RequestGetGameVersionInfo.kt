package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取游戏包信息
 */
data class RequestGetGameVersionInfo(
    @JvmField var appId: String, @JvmField var gameVersionParams: List<GameVersionParams>,
) : Struct
