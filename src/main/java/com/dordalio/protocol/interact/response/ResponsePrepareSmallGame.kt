/*
 * Response struct pairing an optional prompt with optional small-game info, either of which may
 * arrive null.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.SmallGameInfo

data class ResponsePrepareSmallGame (
  @JvmField var prompt: Prompt?,
  @JvmField var gameInfo: SmallGameInfo?
) : Struct
