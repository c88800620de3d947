package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param targetUserId 目标用户id
 */
data class RequestGetSmallGameAchievement(
        @JvmField var targetUserId: Long?
) : Struct
