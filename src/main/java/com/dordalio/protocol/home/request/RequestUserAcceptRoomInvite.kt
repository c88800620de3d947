/*
 * Request pairing a live id and a match id, both nullable.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestUserAcceptRoomInvite(
    @JvmField 
    var liveId:Long?,
    @JvmField 
    var matchId:Long?,
):Struct
