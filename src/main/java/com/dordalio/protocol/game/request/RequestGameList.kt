package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取游戏列表
 *
 */
@Suppress("unused")
data class RequestGameList(
    // 场景
    @JvmField
    var source: Int?,

    // 房间ID（房间必传）
    @JvmField
    var roomId: Long?

) : Struct
