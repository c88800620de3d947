package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.ActionInfo

/**
 * 匹配星座
 */
data class ResponseConstellationMatch (
    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    /**
     * 被匹配的人
     */
    @JvmField
    var userId: Long?,

    /**
     * 匹配动作信息
     */
    @JvmField
    var actionInfo: ActionInfo?,
) : Struct
