/*
 * Resumes a waiting coroutine from a MethodCallback. Success passes the server response through
 * unchanged, and failure builds a new ITResponse, so the caller always gets a response object to
 * inspect.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractOrderList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractOrderListCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractOrderList>>) : MethodCallback<ITResponse<ResponseInteractOrderList>> {
    /**
     * The code is e.code for an ITException and -1 for anything else, for example an exception not
     * raised as an ITException.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractOrderList>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // A continuation that is cancelled or already resumed is left alone, because resuming it
        // again would throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractOrderList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
