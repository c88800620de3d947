/*
 * Resumes a waiting coroutine from a remote call's callbacks. On failure it builds a response with
 * the error code and message in place of throwing, so the caller checks the response code for
 * errors.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class JoinCallback(val continuation: CancellableContinuation<ITResponse<CommonResult>?>) :
    MethodCallback<ITResponse<CommonResult>> {
    override fun onError(e: Exception) {
        val response = ITResponse<CommonResult>()
        if (e is ITException) {
            response.code = e.code
        } else {
            response.code = -1
        }
        response.msg = e.message
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<CommonResult>) {
        onResponse(result)
    }

    /**
     * Accepts null as well, and resumes only while the continuation is still active.
     */
    fun onResponse(result: ITResponse<CommonResult>?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
