/*
 * Struct whose three ids are non-null and have no defaults, so callers must supply all of them.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestSendRoomSmallGameInvite (
    @JvmField var liveId: Long,
    @JvmField var gameId: Long,
    @JvmField var inviteeUserId: Long
    ) : Struct
