/*
 * Mutable Struct holding nullable live ID and target user ID fields.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestInviteOnSeatOperation(
    @JvmField var liveId: Long?,
    @JvmField var targetUserId: Long?
) : Struct
