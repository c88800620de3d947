/*
 * Request struct carrying a live id, user id list, send count and goods id.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSendDecorateGift(
    @JvmField var liveId: Long?,
    @JvmField var userList: List<Long>?,
    @JvmField var sendCount: Int?,
    @JvmField var goodsId: Long?
) : Struct
