package com.dordalio.protocol.game.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 开启或关闭操作优先级
 */
@Suppress("unused")
data class RequestGameOperatePriority(
    // 是否开启操作优先级
    @JvmField
    var status: Boolean?
) : Struct
