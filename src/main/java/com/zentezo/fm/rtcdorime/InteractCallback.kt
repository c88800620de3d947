/*
 * Adapts a remote call's callbacks to a suspended coroutine, so the caller receives errors as
 * response values rather than exceptions: success resumes with the server's response, and failure
 * resumes with a new response whose code and message come from the exception.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InteractCallback(val continuation: CancellableContinuation<ITResponse<CommonResult>?>) :
    MethodCallback<ITResponse<CommonResult>> {
    override fun onError(e: Exception) {
        val response = ITResponse<CommonResult>()
        if (e is ITException) {
            response.code = e.code
        } else {
            response.code = -1
        }
        response.msg = e.message
        // This check skips the resume if the coroutine was already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<CommonResult>) {
        onResponse(result)
    }

    fun onResponse(result: ITResponse<CommonResult>?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
