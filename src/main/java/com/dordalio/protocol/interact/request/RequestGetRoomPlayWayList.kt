/*
 * Request payload with the anchor's user id and the live id, both nullable.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetRoomPlayWayList(
        @JvmField
        var anchorUserId: Long?,
        @JvmField
        var liveId: Long?
) : Struct
