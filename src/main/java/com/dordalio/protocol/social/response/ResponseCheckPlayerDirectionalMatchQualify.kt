package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt

/**
 * 检查玩家是否有指定玩家匹配功能的资格
 */
data class ResponseCheckPlayerDirectionalMatchQualify (
    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    /**
     * 是否有资格
     */
    @JvmField
    var qualify: Boolean?,
) : Struct
