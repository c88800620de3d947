/*
 * Bridges a callback-style call to a coroutine. Both outcomes resume the same continuation with an
 * ITResponse, so the suspended caller never receives an exception, only a code and message.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseEndPlayWay
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 将结果交给挂起的协程，出错时转换为带错误码和错误信息的响应
 */

class EndPlayWayCallback(private val continuation: CancellableContinuation<ITResponse<ResponseEndPlayWay>>) : MethodCallback<ITResponse<ResponseEndPlayWay>> {
    /**
     * Any error that is not an ITException gets code -1, and msg copies e.message, which may be
     * null.
     */
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseEndPlayWay>()
        response.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        response.msg = e.message
        // A cancelled or already completed continuation is not resumed, so a late result is
        // dropped instead of throwing.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseEndPlayWay>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
