/*
 * Response struct returning a single nullable game id as a Long.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseRoomAcceptUser (
  @JvmField var gameId: Long?
) : Struct
