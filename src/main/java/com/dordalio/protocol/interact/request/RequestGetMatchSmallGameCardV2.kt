package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct

/**
@param exId 撮合场次id
 */
data class RequestGetMatchSmallGameCardV2(
        @JvmField var exId: String?
) : Struct
