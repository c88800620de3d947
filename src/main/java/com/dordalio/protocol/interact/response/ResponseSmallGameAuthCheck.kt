/*
 * Response struct pairing an optional prompt with a nullable ownRole boolean flag.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseSmallGameAuthCheck (
  @JvmField var prompt: Prompt?,
  @JvmField var ownRole: Boolean?
) : Struct
