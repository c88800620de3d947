/*
 * Holds the reply to ending a play way: a Prompt and an rcode, both nullable.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseEndPlayWay(
  @JvmField var prompt: Prompt?,
  @JvmField var rcode: Int?
) : Struct
