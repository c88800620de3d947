/*
 * Feeds the outcome of a callback-based config request into a waiting coroutine, always as an
 * ITResponse, so failures never throw.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseAccompanyOrderConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AccompanyOrderConfigCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseAccompanyOrderConfig?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseAccompanyOrderConfig?>()
        // Codes come from ITException when available; every other exception yields -1, and the
        // message goes into msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // The isActive guard drops a late result once the caller was cancelled or the continuation
        // already resumed.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseAccompanyOrderConfig?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
