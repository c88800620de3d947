/*
 * Data class implementing Struct that holds an operation code and game, invite, invitee and live
 * ids as nullable fields, each defaulting to null.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data
class RequestInvitePlayOperation (

    @JvmField var operation: Int? = null,
    @JvmField var gameId: Long? = null,
    @JvmField var gameNumLimit: Int? = null,
    @JvmField var inviteId: Long? = null,
    @JvmField var inviteeId: Long? = null,
    @JvmField var liveId: Long? = null

):Struct {
}
