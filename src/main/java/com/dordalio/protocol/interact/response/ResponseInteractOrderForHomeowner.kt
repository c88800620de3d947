package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 房主代下单
 */
data class ResponseInteractOrderForHomeowner(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
) : Struct
