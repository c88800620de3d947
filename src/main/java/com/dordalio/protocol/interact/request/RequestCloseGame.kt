package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param liveId 直播间liveId
 */
data class RequestCloseGame(
        @JvmField var liveId: Long?
) : Struct
