package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 轮询-获得游戏详情
 *
 */
@Suppress("unused")
data class RequestPollingGameDetailInfo(
    // 游戏房间ID
    @JvmField
    var gameRoomId: Long?

) : Struct
