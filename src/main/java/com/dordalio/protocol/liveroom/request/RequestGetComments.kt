/*
 * Request struct naming a live session and a performance, both nullable.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetComments(@JvmField var liveId: Long?,
                              @JvmField var performanceId: String?) : Struct
