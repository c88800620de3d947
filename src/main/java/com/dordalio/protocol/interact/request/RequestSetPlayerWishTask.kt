/*
 * Holds a wish-task request for a live session as a Struct, and every field may be null.
 */
package com.dordalio.protocol.interact.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class RequestSetPlayerWishTask(
  @JvmField var wishValue: Int?,
  @JvmField var wishGiftId: Long?,
  @JvmField var wishGiftAmount: Int?,
  @JvmField var wishDesc: String?,
  @JvmField var liveId: Long?
) : Struct
