package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 游戏切换
 *
 */
@Suppress("unused")
data class RequestSwitchGame(
    // 游戏房间ID
    @JvmField
    var gameRoomId: Long?,

    // 要切换的游戏ID
    @JvmField
    var gameId: Long?,

    // 当前游戏ID
    @JvmField
    var currentGameId: Long?

) : Struct
