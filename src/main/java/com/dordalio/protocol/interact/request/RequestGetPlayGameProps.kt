/*
 * Nullable request payload naming a play way and live, plus an Int isGameUser value.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetPlayGameProps (

    @JvmField
    var playWayId: Long?,

    @JvmField
    var liveId: Long?,

    @JvmField
    var isGameUser: Int?
): Struct
