/*
 * Converts callback delivery of an ITResponse<ResponseInteractOrderForHomeowner> into the
 * resumption of a suspended coroutine. Errors are folded into a freshly built response, so the
 * coroutine always resumes with a value and never with an exception.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractOrderForHomeownerCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractOrderForHomeowner>>) : MethodCallback<ITResponse<ResponseInteractOrderForHomeowner>> {
    /**
     * An ITException supplies its own code; every other exception is reported as -1, with
     * e.message as msg, possibly null.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractOrderForHomeowner>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // Resuming is skipped when the continuation is no longer active; resuming a completed
        // continuation would throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractOrderForHomeowner>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
