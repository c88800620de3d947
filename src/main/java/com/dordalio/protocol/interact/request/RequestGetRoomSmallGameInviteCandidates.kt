package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param liveId 直播间liveId
@param performanceId 节目鉴权id
 */
data class RequestGetRoomSmallGameInviteCandidates (
        @JvmField var liveId: Long?,
        @JvmField var performanceId: String?
) : Struct
