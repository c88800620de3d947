package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 游戏活动详情（item弹层）
 *
 */
@Suppress("unused")
data class RequestGameByGameId(
    // 游戏ID
    @JvmField
    var gameId: Long?

) : Struct
