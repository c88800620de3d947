package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取游戏房间信息
 *
 */
data class RequestGameRoomInfo(
    // 派对ID
    @JvmField
    var callBizId: Long?,
) : Struct
