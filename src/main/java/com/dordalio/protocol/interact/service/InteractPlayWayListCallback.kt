/*
 * Connects a MethodCallback to a CancellableContinuation. The coroutine resumes with the received
 * response on success, or with a constructed ITResponse carrying the error code and message on
 * failure.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractPlayWayListCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractPlayWayList>>) : MethodCallback<ITResponse<ResponseInteractPlayWayList>> {
    /**
     * The code is e.code for an ITException; any other exception yields -1. The msg value is
     * e.message, which may be null.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractPlayWayList>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // Resuming is skipped once the continuation is no longer active, so a late callback does
        // not throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractPlayWayList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
