/*
 * Hands the result of a callback-style call to a suspended coroutine. Both paths resume with an
 * ITResponse<ResponseInteractPlayWayEntrance>, and exceptions become a code and message instead of
 * being rethrown into the coroutine.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseInteractPlayWayEntrance
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class InteractPlayWayEntranceCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInteractPlayWayEntrance>>) : MethodCallback<ITResponse<ResponseInteractPlayWayEntrance>> {
    /**
     * An ITException keeps its own code; any other exception becomes -1, and its message, possibly
     * null, goes into msg.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseInteractPlayWayEntrance>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // A cancelled coroutine is not resumed, because resuming an inactive continuation would
        // throw.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseInteractPlayWayEntrance>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
