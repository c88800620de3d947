package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 编辑愿望单
 *
 *
 * @property prompt  错误信息
 * @property rcode  错误码
 */
data class ResponseSetPlayerWishTask(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
) : Struct
