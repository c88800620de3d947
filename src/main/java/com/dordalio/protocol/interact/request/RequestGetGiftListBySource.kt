/*
 * Request payload carrying a nullable live id and source code.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetGiftListBySource (

    @JvmField
    var liveId: Long?,

    @JvmField
    var source: Int?

): Struct
