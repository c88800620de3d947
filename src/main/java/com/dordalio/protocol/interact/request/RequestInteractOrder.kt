/*
 * Request payload with a play-way id, a live id and a list of InteractReqOrder entries; the list
 * may be null.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.interact.model.InteractReqOrder

data class RequestInteractOrder (

    @JvmField
    var playWayId: Long?,

    @JvmField
    var liveId: Long?,

    @JvmField
    var orderList: List<InteractReqOrder>?
): Struct
