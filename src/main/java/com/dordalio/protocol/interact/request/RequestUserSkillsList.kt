/*
 * Requests a player's skill list for a live session, and both ids are required and non-null.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestUserSkillsList(
  @JvmField var playerId: Long,
  @JvmField var liveId: Long
) : Struct
