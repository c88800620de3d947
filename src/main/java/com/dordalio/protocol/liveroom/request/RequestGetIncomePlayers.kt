/*
 * Request struct of user, live and performance identifiers, each of which may be null.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetIncomePlayers(@JvmField var userId: Long?,
                                   @JvmField var liveId: Long?,
                                   @JvmField var performanceId: String?) : Struct
