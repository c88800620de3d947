package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

// 房间游戏操作请求结构
data class RequestRoomGameOperation(
    @JvmField var liveId: Long?,
    @JvmField var gameTime: Int?,
    @JvmField var operationType: Int?,
    @JvmField var palaceGameId: Long?,
) : Struct
