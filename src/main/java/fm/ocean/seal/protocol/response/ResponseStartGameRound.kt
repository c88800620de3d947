package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * package：fm.ocean.seal.protocol.response
 * class description：创建游戏回合 响应类
 */
data class ResponseStartGameRound(
    @JvmField
    var roundId:Long
):Struct
