/*
 * Resumes a suspended coroutine from a callback-style call, handing back an ITResponse on both
 * success and failure instead of throwing.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AccompanyOrderAnchorListCallback(
    private val continuation: CancellableContinuation<Any?>,
) : MethodCallback<ITResponse<ResponseAccompanyOrderList?>> {
    override fun onError(e: Exception) {
        val errorResponse = ITResponse<ResponseAccompanyOrderList?>()
        // An ITException keeps its own code; any other exception maps to -1, with its message
        // copied into msg.
        errorResponse.code = if (e is ITException)
            e.code
        else
            -1
        errorResponse.msg = e.message

        // Resumes only while the continuation is still active, so a reply after cancellation or an
        // earlier resume is dropped.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseAccompanyOrderList?>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
