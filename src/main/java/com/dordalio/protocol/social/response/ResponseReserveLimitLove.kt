package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.LimitLoveReserveRecord

/**
 * 预约限量唯爱活动.
 * @param prompt 提示
 * @param rcode 返回码
 * @param recordList 预约记录
 */
data class ResponseReserveLimitLove(
    @JvmField var prompt: Prompt?,
    @JvmField var rcode: Int?,
    @JvmField var recordList: LimitLoveReserveRecord?
) : Struct
