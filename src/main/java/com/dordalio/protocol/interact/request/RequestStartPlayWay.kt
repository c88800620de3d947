/*
 * Carries a request to start a play way in one live session.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * Every field is a nullable mutable var, and actorIds may be null or an empty list.
 */
data class RequestStartPlayWay(
  @JvmField var liveId: Long?,
  @JvmField var anchorId: Long?,
  @JvmField var actorIds: List<Long>?,
  @JvmField var playWayId: Long?,
  @JvmField var userOpTime: Int?,
  @JvmField var type: Int?,
  @JvmField var punishTime: Int?
) : Struct
