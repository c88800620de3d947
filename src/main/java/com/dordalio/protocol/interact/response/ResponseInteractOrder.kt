/*
 * Holds the reply to placing an order: only an optional prompt and result code.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

data class ResponseInteractOrder(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
) : Struct
