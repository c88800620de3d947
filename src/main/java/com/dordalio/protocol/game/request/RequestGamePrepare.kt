package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 游戏准备接口
 *
 */
@Suppress("unused")
data class RequestGamePrepare(
    // 游戏房间ID
    @JvmField
    var gameRoomId: Long?,

    // 游戏轮次ID
    @JvmField
    var gameRoundId: Long?,

    // 游戏ID
    @JvmField
    var gameId: Long?

) : Struct
