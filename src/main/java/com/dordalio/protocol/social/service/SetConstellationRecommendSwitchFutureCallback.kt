/*
 * Hands the outcome of setting the constellation recommend switch to a waiting coroutine. Failures
 * become an ITResponse whose code is the ITException code or -1 and whose msg is the exception
 * message, and they are resumed as success just like real responses. Callers must therefore check
 * the code rather than rely on exceptions.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseSetConstellationRecommendSwitch
import kotlinx.coroutines.CancellableContinuation

class SetConstellationRecommendSwitchFutureCallback(private val continuation: CancellableContinuation<ITResponse<ResponseSetConstellationRecommendSwitch>>) : MethodCallback<ITResponse<ResponseSetConstellationRecommendSwitch>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseSetConstellationRecommendSwitch>()
        // Any exception that is not an ITException maps to -1, so -1 marks a failure without a
        // server-supplied code.
        response.code = if (e is ITException) {
            e.code
        } else -1
        response.msg = e.message
        // Resume is skipped once the coroutine is inactive, for example after it was cancelled
        // while the request was still pending.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseSetConstellationRecommendSwitch>) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
