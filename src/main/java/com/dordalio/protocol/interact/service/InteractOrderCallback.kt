/*
 * Adapts the MethodCallback interface to a CancellableContinuation. Each outcome resumes the
 * coroutine normally with an ITResponse, so callers branch on the code rather than catching
 * exceptions.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractOrder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractOrderCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractOrder>>) : MethodCallback<ITResponse<ResponseInteractOrder>> {
    /**
     * The code comes from an ITException; any other exception maps to -1. The message is e.message
     * and may be null.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractOrder>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // The isActive check stops a result that arrives after cancellation from resuming, because
        // resuming twice throws.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractOrder>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
