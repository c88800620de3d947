/*
 * Maps a current-user auth-code check response to a boolean for the callback, looking only at the
 * response code and never at the body.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode

/**
 * 成功处理
 */
internal suspend fun checkCurrentUserAuthCodeSuccess(
    response: ITResponse<ResponseCheckCurrentUserAuthCode>,
    checkResult: (Boolean) -> Unit
) {
    MethodTracer.i(47817)
    // Only code 0 counts as passed; any other code, such as 1 or -1, reports false.
    when (response.code) {
        0 -> {
            checkResult(true)
        }
        else -> {
            checkResult(false)
        }
    }
    MethodTracer.o(47817)
}
