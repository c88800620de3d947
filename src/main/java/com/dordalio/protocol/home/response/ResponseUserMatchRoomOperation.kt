/*
 * Carries three nullable numeric fields, exposed as plain JVM fields, as one Struct.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseUserMatchRoomOperation(
        @JvmField
        var liveId: Long?,
        @JvmField
        var matchId: Long?,
        @JvmField
        var type: Int?
) : Struct
