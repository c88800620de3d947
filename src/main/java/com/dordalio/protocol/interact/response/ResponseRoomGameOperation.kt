/*
 * Reply holding only a prompt and an rcode.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * As its own data class, it never equals a ResponseOperatePlay that holds the same values.
 */
data class ResponseRoomGameOperation(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?
) : Struct
