/*
 * Pairs a prompt and an integer rcode with a list of home pendants, and each field may be null.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.content.model.HomePendant

data class ResponseHomePendantEntranceList(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var homePendants: List<HomePendant>?
) : Struct
