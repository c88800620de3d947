/*
 * Holds the reply to completing an order: an optional prompt and an optional result code.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseInteractCompleteOrder(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
) : Struct
