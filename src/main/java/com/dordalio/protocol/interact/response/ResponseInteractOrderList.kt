/*
 * Reply holding a prompt, an rcode and an InteractOrder list, all stored as mutable public fields.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.InteractOrder

/**
 * Every field is nullable, so a null orderList and an empty list are different values under the
 * generated equals.
 */
data class ResponseInteractOrderList(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?,
        /** 订单列表*/
        @JvmField var orderList: List<InteractOrder>?
) : Struct
