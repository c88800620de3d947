/*
 * Response holding a prompt, an rcode and graffitiHistorys, a nullable list of plain strings.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseGetGraffitiHistoryList(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var graffitiHistorys: List<String>?,
) : Struct
