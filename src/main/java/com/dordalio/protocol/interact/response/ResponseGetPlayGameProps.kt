package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.LiveGiftProduct
import kotlin.jvm.JvmField

/**
 * 获取玩法类礼物消息
 */
data class ResponseGetPlayGameProps(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var gifts: List<LiveGiftProduct>?,
) : Struct
