package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.user.model.SimpleUser

/**
 * type structLiveRoomModule
 * userId 用户id
 * liveId 直播id
 * liveTitle 直播title
 * liveCover 直播封面
 * heat 直播房间热度
 * onSeatUser 麦上用户列表
 */
data class structLiveRoomModule(
        @JvmField var userId: kotlin.Long?,
        @JvmField var liveId: kotlin.Long?,
        @JvmField var liveTitle: kotlin.String?,
        @JvmField var liveCover: kotlin.String?,
        @JvmField var heat: Int?,
        @JvmField var onSeatUser: List<SimpleUser>?
) : Struct
