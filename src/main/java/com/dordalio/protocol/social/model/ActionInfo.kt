package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

/**
 * @param type 类型
 * @param liveId 房间ID
 */
data class ActionInfo(
    @JvmField
    var type: Int?, // 类型

    @JvmField
    var liveId: Long?, // 房间ID
) : Struct
