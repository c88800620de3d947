/*
 * Hands the result of a callback-style anchor info request to a waiting coroutine as an
 * ITResponse, converting failures instead of throwing.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetOrderAnchorInfoCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseGetOrderAnchorInfo?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseGetOrderAnchorInfo?>()
        // An ITException keeps its code; any other exception becomes -1, with its message placed
        // in msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // Once the continuation is no longer active, through cancellation or an earlier resume, a
        // late result is ignored.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetOrderAnchorInfo?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
