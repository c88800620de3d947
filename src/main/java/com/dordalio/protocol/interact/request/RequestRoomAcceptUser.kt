/*
 * Struct with nullable invite user, match and live ids, each null by default.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestRoomAcceptUser(
    @JvmField var inviteUserId: Long? = null,
    @JvmField var matchId: Long? = null,
    @JvmField var liveId: Long? = null
) :Struct{

}
