/*
 * Reply carrying only a prompt and an rcode, with no payload.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * No parameter has a default, so callers must pass every value, though null is allowed.
 */
data class ResponseOperatePlay(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?
) : Struct
