package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 开启游戏
 *
 */
@Suppress("unused")
data class RequestStartGame(
    // 游戏房间ID
    @JvmField
    var gameRoomId: Long?,

    // 游戏ID
    @JvmField
    var gameId: Long?,

    // 游戏轮次ID
    @JvmField
    var gameRoundId: Long?,

) : Struct
