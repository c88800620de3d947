package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 开始玩法
 * @property prompt  错误信息
 * @property rcode  错误码
 */
data class ResponseStartPlayWay(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
) : Struct
