/*
 * Response struct returning a nullable list of invitePlayUserInfo entries.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.invitePlayUserInfo

data class ResponseInvitePlayUsers (
  @JvmField var users: List<invitePlayUserInfo>?
) : Struct
