/*
 * Adds two nullable Boolean flags, a status and whether to show, to the prompt and result code, so
 * each flag has a third, null state.
 */
package com.dordalio.protocol.game.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

data class ResponseGamePriorityStatus(

    @JvmField
    var prompt: Prompt?, // 提示对象 @see Prompt

    @JvmField
    var rcode: Int?, // 返回错误码

    @JvmField
    var status: Boolean?, // 状态

    @JvmField
    var show: Boolean? // 是否展示

) : Struct
