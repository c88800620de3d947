package com.dordalio.protocol.social.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.social.model.LimitLoveReserveRecord

/**
 * 获取限量唯爱预约记录.
 * @param prompt 提示
 * @param rcode 返回码
 * @param recordList 预约记录
 */
data class ResponseGetReserveLimitLoveRecord(
    @JvmField var prompt: Prompt,
    @JvmField var rcode: Int?,
    @JvmField var recordList: LimitLoveReserveRecord?
) : Struct
