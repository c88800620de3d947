/*
 * Request struct pairing a live ID with a game ID, both nullable.
 */
package com.dordalio.protocol.liveroom.request

import com.zentezo.itnet.lthrift.Struct

data class RequestGetUserChannelId(@JvmField var liveId: Long?,
                                   @JvmField var gameId: Long?) : Struct
