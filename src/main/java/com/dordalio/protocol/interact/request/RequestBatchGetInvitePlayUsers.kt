package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param userIds 用户id列表
 */
data class RequestBatchGetInvitePlayUsers(
        @JvmField var userIds: List<Long>?
) : Struct
