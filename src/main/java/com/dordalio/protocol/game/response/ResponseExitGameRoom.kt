/*
 * Pairs a nullable Prompt with a nullable result code as plain Java fields in a Struct reply.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseExitGameRoom(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var rcode: Int?
) : Struct
