package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param inviteId 邀请记录id
@param action 处理动作
 */
data class RequestHandleRoomSmallGameInvite (
        @JvmField var inviteId: Long?,
        @JvmField var action: String?
) : Struct
