package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param gameId 游戏id
@param playerIds 玩家id列表
 */
data class RequestGetSmallGameDecorate(
        @JvmField var gameId: Long?,
        @JvmField var playerIds: List<Long>?
) : Struct
