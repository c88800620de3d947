/*
 * Nullable live id and play-way id, declared in the reverse order of RequestInteractOrder's
 * fields.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestInteractOrderForHomeowner(

    @JvmField
    var liveId: Long?,

    @JvmField
    var playWayId: Long?

) : Struct
