/*
 * A request Struct holding uniqueId, game, live and target ids plus an assist count, each
 * nullable.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestAssist(
    @JvmField var uniqueId: Long?,
    @JvmField var gameId: Long?,
    @JvmField var liveId: Long?,
    @JvmField var targetId: Long?,
    @JvmField var assistCount: Int?,
) : Struct
