/*
 * Holds the reply to an assist call: a Prompt and an rcode, both nullable.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseAssist(
  @JvmField var prompt: Prompt?,
  @JvmField var rcode: Int?
) : Struct
