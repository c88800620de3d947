/*
 * Turns the callback result of a call into the resumption of a suspended coroutine. Success and
 * failure both arrive as ITResponse values, so failures become data with a code and message, never
 * a thrown exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractCompleteOrder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractCompleteOrderCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractCompleteOrder>>) : MethodCallback<ITResponse<ResponseInteractCompleteOrder>> {
    /**
     * The code is taken from an ITException, and any other exception type maps to -1; the message
     * may be null.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractCompleteOrder>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // This check skips resuming once the coroutine is cancelled or done, because a second
        // resume would throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractCompleteOrder>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
