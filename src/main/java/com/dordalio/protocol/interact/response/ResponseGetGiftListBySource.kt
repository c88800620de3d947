/*
 * Response returning a prompt, an rcode and a nullable list of LiveGiftProduct entries as public
 * mutable fields.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.LiveGiftProduct

data class ResponseGetGiftListBySource(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var gifts: List<LiveGiftProduct>?,
) : Struct
