package com.dordalio.protocol.user.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import kotlin.jvm.JvmField

/**
 * 请求是否需要绑定手机响应
 *
 */
data class ResponseUserNeedBindPhone(

    @JvmField
    var prompt: Prompt?,

    @JvmField
    var rcode: Int?,

    @JvmField
    var needBindPhone: Boolean?

) : Struct
