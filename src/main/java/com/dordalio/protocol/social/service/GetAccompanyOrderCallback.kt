/*
 * Delivers a callback-style order lookup to a suspended coroutine, resuming it with an ITResponse
 * on success and on error alike.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseGetAccompanyOrder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetAccompanyOrderCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseGetAccompanyOrder?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseGetAccompanyOrder?>()
        // ITException brings its own code; any other exception is reported as -1, and the message
        // is kept in msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // The active check means a reply arriving after cancellation or a previous resume is
        // dropped.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetAccompanyOrder?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
