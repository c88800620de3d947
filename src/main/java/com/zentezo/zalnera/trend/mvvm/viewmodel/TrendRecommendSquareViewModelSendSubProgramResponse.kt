package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseProgramSub

/**
 * 处理[ResponseProgramSub]
 * @param response [ITResponse<ResponseProgramSub>]
 * @param block [response] 回调信息
 */
private suspend fun handleSubProgramResponse(
    response: ITResponse<ResponseProgramSub>,
    block: ((code: Int, message: String?) -> Unit)?
) {
    // 回调信息
    block?.invoke(
        response.code,
        response.msg
    )
}
