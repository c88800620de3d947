/*
 * Adapts a callback-based check request to a coroutine: success and failure both resume it with an
 * ITResponse rather than an exception.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseCheckAccompanyOrder
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CheckAccompanyOrderCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseCheckAccompanyOrder?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseCheckAccompanyOrder?>()
        // The code is taken from an ITException when the error is one; otherwise -1 is used, with
        // the message as msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // A continuation already cancelled or resumed is left alone, so any late reply is
        // discarded.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseCheckAccompanyOrder?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
