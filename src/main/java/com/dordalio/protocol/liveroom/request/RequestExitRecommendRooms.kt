/*
 * Request struct with one nullable liveId; instances with equal liveId compare equal.
 */
package com.dordalio.protocol.liveroom.request

data class RequestExitRecommendRooms @JvmOverloads constructor(
        @JvmField var liveId: Long?
) : com.zentezo.itnet.lthrift.Struct
