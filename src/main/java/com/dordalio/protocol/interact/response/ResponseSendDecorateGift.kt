/*
 * Reply holding only a nullable prompt, with no rcode field.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * With one property, the generated component1() returns prompt.
 */
data class ResponseSendDecorateGift(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?
) : Struct
