package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 退出房间接口
 *
 */
@Suppress("unused")
data class RequestExitGameRoom(
    // 游戏房间ID
    @JvmField
    var gameRoomId: Long?

) : Struct
