package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param exId 撮合场次id
 */
data class RequestGetMatchSmallGameCard(
        @JvmField var exId: String?
) : Struct
