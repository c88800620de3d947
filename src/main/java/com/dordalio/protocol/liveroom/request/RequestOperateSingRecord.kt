/*
 * Struct whose operation and njId are required; recordId and liveId may be null.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestOperateSingRecord(
    @JvmField var operation: Int,
    @JvmField var recordId: Long?,
    @JvmField var njId: Long,
    @JvmField var liveId: Long?
) : Struct
