/*
 * Response struct returning one nullable invite id as a Long.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseSendRoomSmallGameInvite (
  @JvmField var inviteId: Long?
) : Struct
