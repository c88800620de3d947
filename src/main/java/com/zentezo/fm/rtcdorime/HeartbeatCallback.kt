/*
 * Turns a callback-style remote call into a coroutine result: success resumes the waiting
 * continuation with the server response, and failure resumes it with a new response carrying an
 * error code and message.
 */
package com.zentezo.fm.rtcdorime

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HeartbeatCallback(val continuation: CancellableContinuation<ITResponse<CommonResult>?>) :
    MethodCallback<ITResponse<CommonResult>> {
    override fun onError(e: Exception) {
        val response = ITResponse<CommonResult>()
        // An ITException keeps its own code; any other exception becomes -1.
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

    fun onResponse(result: ITResponse<CommonResult>?) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
