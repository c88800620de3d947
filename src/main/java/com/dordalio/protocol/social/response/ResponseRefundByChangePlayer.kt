/*
 * Reply carrying only a nullable prompt and a nullable result code.
 */
package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseRefundByChangePlayer(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?
) : Struct
