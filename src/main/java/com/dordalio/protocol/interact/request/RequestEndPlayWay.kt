/*
 * A request Struct that carries just one nullable liveId.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestEndPlayWay(
    @JvmField var liveId: Long?,
) : Struct
