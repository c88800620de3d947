/*
 * Holds only a nullable prompt and result code, with no other payload, as a Struct.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseGameOperatePriority(

    @JvmField
    var prompt: Prompt?, // 提示对象 @see Prompt

    @JvmField
    var rcode: Int? // 返回错误码

) : Struct
