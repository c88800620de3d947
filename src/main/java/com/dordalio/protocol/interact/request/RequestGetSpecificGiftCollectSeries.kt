package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param liveId 直播间liveId
 */
data class RequestGetSpecificGiftCollectSeries(
        @JvmField var njId: Long?,
        @JvmField var liveId: Long?
) : Struct
