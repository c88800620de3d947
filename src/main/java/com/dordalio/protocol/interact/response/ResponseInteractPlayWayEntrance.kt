/*
 * Reply holding a prompt, an rcode and two Boolean flags, for showing the entrance and for 8-mic
 * support.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * The flags are Boolean?, so null is a third state next to true and false.
 */
data class ResponseInteractPlayWayEntrance(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?,
        /** 是否展示玩法入口 */
        @JvmField var display: Boolean?,
        /** 是否支持8人麦 */
        @JvmField var support8Mic: Boolean?
) : Struct
