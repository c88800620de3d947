package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.RoomPlayWay
import kotlin.jvm.JvmField

/**
 * 拉取直播间主玩法列表
 */
data class ResponseGetRoomPlayWayList(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var roomPlayWayList: List<RoomPlayWay>?,
) : Struct
