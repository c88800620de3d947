package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取玩家信息卡片
 *
 */
@Suppress("unused")
data class RequestPlayerCardList(
    // 派对ID
    @JvmField
    var performanceId: String?

) : Struct
