package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 关联游戏订单
 */
data class RequestRelationGameRound(
    @JvmField var appId: String, @JvmField var channelRoundId: String,
    @JvmField var extra: String,
) : Struct
