package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * class description：获取游戏版本信息 响应类
 */
data class ResponseGetGameVersionInfo(
    @JvmField
    var gameVersionInfos: List<GameVersionInfo>
):Struct
